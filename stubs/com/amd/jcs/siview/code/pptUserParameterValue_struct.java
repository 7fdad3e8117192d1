// Stand-in for the MES's CORBA struct pptUserParameterValue_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

public final class pptUserParameterValue_struct {
	public int changeType;
	public String parameterName;
	public String dataType;
	public String keyValue;
	public String value;
	public boolean valueFlag;
	public String description;
	public Any siInfo;
}
