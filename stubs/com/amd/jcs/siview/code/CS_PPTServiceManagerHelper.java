// Stand-in for the MES's CORBA-generated CS_PPTServiceManagerHelper: narrow checks that the reference
// is one of a CS_PPTServiceManager (the ORB answers this from the reference's type id) and hands back
// the one in-memory MES of this JVM (CS_PPTServiceManager), in place of a remote stub.
package com.amd.jcs.siview.code;

public final class CS_PPTServiceManagerHelper {
	private static CS_PPTServiceManager mes = null;

	public static String id() {
		return "IDL:com/amd/jcs/siview/code/CS_PPTServiceManager:1.0";
	}

	/**
	 * Unlike a generated helper, this returns one shared instance, not a stub for obj.
	 */
	public static synchronized CS_PPTServiceManager narrow(org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		}
		if (!obj._is_a(id())) {
			throw new org.omg.CORBA.BAD_PARAM("not a CS_PPTServiceManager reference");
		}
		if (mes == null) {
			mes = new CS_PPTServiceManager(CS_PPTServiceManager.DATA_FILE);
		}
		return mes;
	}
}
