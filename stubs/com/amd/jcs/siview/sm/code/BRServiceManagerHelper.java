// Stand-in for the spec manager's CORBA-generated BRServiceManagerHelper: narrow checks that the
// reference is one of a BRServiceManager (the ORB answers this from the reference's type id) and
// hands back the one in-memory store of this JVM (BRServiceManagerStore), in place of a remote stub.
package com.amd.jcs.siview.sm.code;

public final class BRServiceManagerHelper {
	private static BRServiceManagerStore store = null;

	public static String id() {
		return "IDL:com/amd/jcs/siview/sm/code/BRServiceManager:1.0";
	}

	public static synchronized BRServiceManager narrow(org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		}
		if (!obj._is_a(id())) {
			throw new org.omg.CORBA.BAD_PARAM("not a BRServiceManager reference");
		}
		if (store == null) {
			// Unlike a generated helper, the first non-null narrow reads the data file and can
			// throw INITIALIZE.
			store = new BRServiceManagerStore(BRServiceManagerStore.DATA_FILE);
		}
		return store;
	}
}
