// Stand-in for the MES client library's SiViewHelper: builds the user that every request carries.
package com.amd.jcs.siview;

import com.amd.jcs.siview.code.objectIdentifier_struct;
import com.amd.jcs.siview.code.pptUser_struct;

public final class SiViewHelper {

	public static pptUser_struct buildUser(String userID, String password) {
		pptUser_struct user = new pptUser_struct();
		user.userID = new objectIdentifier_struct(userID, "");
		user.password = password;
		return user;
	}
}
