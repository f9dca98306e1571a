/*
 * Holds everything collected while an account is being opened: chosen answer indexes, home and
 * company addresses, contact text, a protocol-agreement flag and three ID card objects. Each
 * private field has a plain getter and setter that store and return the value as given, with no
 * range or null checks. Int choices start at -1 and most text at an empty string. The object
 * fields and userId start at null, so readers must allow for untouched values.
 */
package garvira.selmenex.com.businessbase.openaccount;

public class OpenAccountData {
    /**
     * Starts null, not an empty string like the other text fields, so getUserId returns null until
     * setUserId runs.
     */
    private String userId;//用户id

    /**
     * These choices start at -1, a value no list index takes, so code can tell an untouched
     * question from one answered with its first option, index 0; setters accept any int, including
     * -1, which puts a choice back to its untouched value.
     */
    private int marriage = -1;
    private int education = -1;
    private int liveStatus = -1;
    private int jobStatus = -1;
    private int others = -1;
    private int workingYears = -1;

    /**
     * Follows the same -1 rule; a test for a chosen bank must compare against -1, since 0 is a
     * valid first entry.
     */
    private int bankIndex = -1;//选择绑定银行的index

    private int profession = -1;//开户问题4的index

    /**
     * Text fields start as empty strings, so their getters return an empty string rather than null
     * when never set; passing null to a setter replaces that default with null.
     */
    private String email = "";
    /**
     * Province and city each have a name field and a code field with separate setters, so both of
     * a pair must be set together or the name and code can describe different places.
     */
    private String address_province = "";
    private String address_province_code = "";
    private String address_city = "";
    private String address_city_code = "";
    private String address = "";
    private String company = "";
    /**
     * The company address repeats the same name-and-code pairs, with its free-text part held in
     * companyAddressDetail.
     */
    private String company_address_province = "";
    private String company_address_province_code = "";
    private String company_address_city = "";
    private String company_address_city_code = "";
    private String companyAddressDetail = "";
    private String position = "";

    /**
     * Starts false and changes only through setAgreeOpenAccountProtocols; its getter reuses the
     * field's own name while the setter drops the is prefix, following the JavaBeans pattern for
     * boolean properties.
     */
    private boolean isAgreeOpenAccountProtocols = false;

    /**
     * Returns -1 if no bank has been set yet.
     */
    public int getBankIndex() {
        return bankIndex;
    }

    public void setBankIndex(int bankIndex) {
        this.bankIndex = bankIndex;
    }



    /**
     * Eight step three A answers held as separate int fields, each -1 until set; because they are
     * not an array, adding an item means adding a field plus its getter and setter.
     */
    private int stepThreeAChooseItem1 = -1;
    private int stepThreeAChooseItem2 = -1;
    private int stepThreeAChooseItem3 = -1;
    private int stepThreeAChooseItem4 = -1;
    private int stepThreeAChooseItem5 = -1;
    private int stepThreeAChooseItem6 = -1;
    private int stepThreeAChooseItem7 = -1;
    private int stepThreeAChooseItem8 = -1;

    /**
     * These step three B accessors come before the fields they use, which are declared further
     * down; Java allows methods to refer to fields declared later in the class.
     */
    public int getStepThreeBChooseItem1() {
        return stepThreeBChooseItem1;
    }

    public void setStepThreeBChooseItem1(int stepThreeBChooseItem1) {
        this.stepThreeBChooseItem1 = stepThreeBChooseItem1;
    }

    public int getStepThreeBChooseItem2() {
        return stepThreeBChooseItem2;
    }

    public void setStepThreeBChooseItem2(int stepThreeBChooseItem2) {
        this.stepThreeBChooseItem2 = stepThreeBChooseItem2;
    }

    public int getStepThreeBChooseItem3() {
        return stepThreeBChooseItem3;
    }

    public void setStepThreeBChooseItem3(int stepThreeBChooseItem3) {
        this.stepThreeBChooseItem3 = stepThreeBChooseItem3;
    }

    public int getStepThreeBChooseItem4() {
        return stepThreeBChooseItem4;
    }

    public void setStepThreeBChooseItem4(int stepThreeBChooseItem4) {
        this.stepThreeBChooseItem4 = stepThreeBChooseItem4;
    }

    public int getStepThreeBChooseItem5() {
        return stepThreeBChooseItem5;
    }

    public void setStepThreeBChooseItem5(int stepThreeBChooseItem5) {
        this.stepThreeBChooseItem5 = stepThreeBChooseItem5;
    }

    public int getStepThreeBChooseItem6() {
        return stepThreeBChooseItem6;
    }

    public void setStepThreeBChooseItem6(int stepThreeBChooseItem6) {
        this.stepThreeBChooseItem6 = stepThreeBChooseItem6;
    }

    public int getStepThreeBChooseItem7() {
        return stepThreeBChooseItem7;
    }

    public void setStepThreeBChooseItem7(int stepThreeBChooseItem7) {
        this.stepThreeBChooseItem7 = stepThreeBChooseItem7;
    }

    public int getStepThreeBChooseItem8() {
        return stepThreeBChooseItem8;
    }

    public void setStepThreeBChooseItem8(int stepThreeBChooseItem8) {
        this.stepThreeBChooseItem8 = stepThreeBChooseItem8;
    }

    public int getStepThreeBChooseItem9() {
        return stepThreeBChooseItem9;
    }

    public void setStepThreeBChooseItem9(int stepThreeBChooseItem9) {
        this.stepThreeBChooseItem9 = stepThreeBChooseItem9;
    }

    /**
     * Step three B keeps nine answers, one more than step three A, with the same -1 default.
     */
    private int stepThreeBChooseItem1 = -1;
    private int stepThreeBChooseItem2 = -1;
    private int stepThreeBChooseItem3 = -1;
    private int stepThreeBChooseItem4 = -1;
    private int stepThreeBChooseItem5 = -1;
    private int stepThreeBChooseItem6 = -1;
    private int stepThreeBChooseItem7 = -1;
    private int stepThreeBChooseItem8 = -1;
    private int stepThreeBChooseItem9 = -1;

    public int getStepThreeAChooseItem1() {
        return stepThreeAChooseItem1;
    }

    /**
     * Any int is stored; a value outside the options for that item is not rejected here.
     */
    public void setStepThreeAChooseItem1(int stepThreeAChooseItem1) {
        this.stepThreeAChooseItem1 = stepThreeAChooseItem1;
    }

    public int getStepThreeAChooseItem2() {
        return stepThreeAChooseItem2;
    }

    public void setStepThreeAChooseItem2(int stepThreeAChooseItem2) {
        this.stepThreeAChooseItem2 = stepThreeAChooseItem2;
    }

    public int getStepThreeAChooseItem3() {
        return stepThreeAChooseItem3;
    }

    public void setStepThreeAChooseItem3(int stepThreeAChooseItem3) {
        this.stepThreeAChooseItem3 = stepThreeAChooseItem3;
    }

    public int getStepThreeAChooseItem4() {
        return stepThreeAChooseItem4;
    }

    public void setStepThreeAChooseItem4(int stepThreeAChooseItem4) {
        this.stepThreeAChooseItem4 = stepThreeAChooseItem4;
    }

    public int getStepThreeAChooseItem5() {
        return stepThreeAChooseItem5;
    }

    public void setStepThreeAChooseItem5(int stepThreeAChooseItem5) {
        this.stepThreeAChooseItem5 = stepThreeAChooseItem5;
    }

    public int getStepThreeAChooseItem6() {
        return stepThreeAChooseItem6;
    }

    public void setStepThreeAChooseItem6(int stepThreeAChooseItem6) {
        this.stepThreeAChooseItem6 = stepThreeAChooseItem6;
    }

    public int getStepThreeAChooseItem7() {
        return stepThreeAChooseItem7;
    }

    public int getStepThreeAChooseItem8() {
        return stepThreeAChooseItem8;
    }

    public void setStepThreeAChooseItem8(int stepThreeAChooseItem8) {
        this.stepThreeAChooseItem8 = stepThreeAChooseItem8;
    }

    /**
     * The item 7 setter follows the item 8 accessors; member order has no effect on behavior.
     */
    public void setStepThreeAChooseItem7(int stepThreeAChooseItem7) {
        this.stepThreeAChooseItem7 = stepThreeAChooseItem7;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getMarriage() {
        return marriage;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
    }

    public int getOthers() {
        return others;
    }

    public void setOthers(int others) {
        this.others = others;
    }

    public int getWorkingYears() {
        return workingYears;
    }

    public void setWorkingYears(int workingYears) {
        this.workingYears = workingYears;
    }

    /**
     * Returns whatever was last set, empty by default; no format check is applied.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyAddressDetail() {
        return companyAddressDetail;
    }

    public void setCompanyAddressDetail(String companyAddressDetail) {
        this.companyAddressDetail = companyAddressDetail;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getProfession() {
        return profession;
    }

    public void setProfession(int profession) {
        this.profession = profession;
    }

    /**
     * Returns only the display name; the matching code comes from getAddress_province_code.
     */
    public String getAddress_province() {
        return address_province;
    }

    public void setAddress_province(String address_province) {
        this.address_province = address_province;
    }

    public String getAddress_province_code() {
        return address_province_code;
    }

    public void setAddress_province_code(String address_province_code) {
        this.address_province_code = address_province_code;
    }

    public String getAddress_city() {
        return address_city;
    }

    public void setAddress_city(String address_city) {
        this.address_city = address_city;
    }

    public String getAddress_city_code() {
        return address_city_code;
    }

    public void setAddress_city_code(String address_city_code) {
        this.address_city_code = address_city_code;
    }

    public String getCompany_address_province() {
        return company_address_province;
    }

    public void setCompany_address_province(String company_address_province) {
        this.company_address_province = company_address_province;
    }

    public String getCompany_address_province_code() {
        return company_address_province_code;
    }

    public void setCompany_address_province_code(String company_address_province_code) {
        this.company_address_province_code = company_address_province_code;
    }

    public String getCompany_address_city() {
        return company_address_city;
    }

    public void setCompany_address_city(String company_address_city) {
        this.company_address_city = company_address_city;
    }

    public String getCompany_address_city_code() {
        return company_address_city_code;
    }

    public void setCompany_address_city_code(String company_address_city_code) {
        this.company_address_city_code = company_address_city_code;
    }

    public boolean isAgreeOpenAccountProtocols() {
        return isAgreeOpenAccountProtocols;
    }

    public void setAgreeOpenAccountProtocols(boolean agreeOpenAccountProtocols) {
        isAgreeOpenAccountProtocols = agreeOpenAccountProtocols;
    }

    /**
     * These start null and stay null until their setters run, so callers must check before reading
     * fields such as IDCardBean.name; getters hand back the stored object itself, so edits a
     * caller makes to it show up here.
     */
    private AliOCRIDCardBean aliOCRIDCardBean;
    private IDCardBean idCardBean;
    private IDCardEmblemBean idCardEmblemBean;



    public AliOCRIDCardBean getAliOCRIDCardBean() {
        return aliOCRIDCardBean;
    }

    public void setAliOCRIDCardBean(AliOCRIDCardBean aliOCRIDCardBean) {
        this.aliOCRIDCardBean = aliOCRIDCardBean;
    }

    public IDCardBean getIdCardBean() {
        return idCardBean;
    }

    public void setIdCardBean(IDCardBean idCardBean) {
        this.idCardBean = idCardBean;
    }

    public IDCardEmblemBean getIdCardEmblemBean() {
        return idCardEmblemBean;
    }

    public void setIdCardEmblemBean(IDCardEmblemBean idCardEmblemBean) {
        this.idCardEmblemBean = idCardEmblemBean;
    }
}
