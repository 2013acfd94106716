// Stand-in for the SOAP header class of the NBS company-account web service client (org.nbs.imaociracuna),
// used by sifarnici/PartneriWebNbsFrameController; carries the credentials of nadzor WNBSUSER/WNBSPASS/WNBSLIC.
package org.nbs.imaociracuna;

public class AuthenticationHeader {

    protected String userName, password, licenceID;

    public void setUserName(String v) { userName = v; }

    public void setPassword(String v) { password = v; }

    public void setLicenceID(String v) { licenceID = v; }
}
