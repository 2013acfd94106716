// Stand-in for the port interface of the NBS company-account web service (org.nbs.imaociracuna),
// used by sifarnici/PartneriWebNbsFrameController.
package org.nbs.imaociracuna;

public interface CompanyAccountXmlServiceSoap {

    String getCompanyAccount(long nationalIdentificationNumber, String taxIdentificationNumber, long bankCode, long accountNumber,
            int controlNumber, String companyName, String city, long startItemNumber, long endItemNumber,
            AuthenticationHeader authenticationHeader) throws Exception;
}
