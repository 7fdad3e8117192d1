// Stand-in for the spec manager's CORBA user exception SMException: every failing Tx operation of
// the in-memory store (BRServiceManagerStore) throws it with the reason.
package com.amd.jcs.siview.sm.code;

public final class SMException extends org.omg.CORBA.UserException {

	public SMException(String reason) {
		super(reason);
	}
}
