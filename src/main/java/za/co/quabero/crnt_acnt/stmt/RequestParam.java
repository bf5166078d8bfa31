package za.co.quabero.crnt_acnt.stmt;

/**
 * A stored transaction enquiry request: its number and the branch and account it was made for.
 */
public class RequestParam {
  private String reqNo;
  private String branchNo;
  private String accntNo;

  public RequestParam(String reqNo, String branchNo, String accntNo) {
    this.reqNo = reqNo;
    this.branchNo = branchNo;
    this.accntNo = accntNo;
  }

  public String getRPReqNo() {
    return reqNo;
  }

  public String getRPBranchNo() {
    return branchNo;
  }

  public String getRPAccntNo() {
    return accntNo;
  }
}
