/*
 * Assembles a TpfaAccountTO through chained calls, so callers can fill its many text fields in one
 * expression. The private constructor creates one empty TpfaAccountTO per builder. Each named
 * method trims its argument, passes it to the matching setter of that object and returns the same
 * builder. build() then hands back that object. Calls can come in any order, and this class never
 * sets a field whose method is not called; typical use is
 * TpfaAccountTOBuilder.of().accountNumber(...).surname(...).build().
 */
package za.co.quabero.tpfa.client.models;

public class TpfaAccountTOBuilder {
	/**
	 * The single object every method writes into; it is created once and never replaced, so all
	 * calls on one builder change the same TpfaAccountTO.
	 */
	private TpfaAccountTO accountTO;
	
	/**
	 * Private so that of() is the only way to get a builder from outside; each builder starts from
	 * a fresh TpfaAccountTO.
	 */
	private TpfaAccountTOBuilder(){
		accountTO = new TpfaAccountTO();
	}
	
	/**
	 * Returns a new builder with its own empty TpfaAccountTO, so separate chains never share an
	 * object.
	 */
	public static TpfaAccountTOBuilder  of (){
		return new TpfaAccountTOBuilder();
	}
	/**
	 * Leading and trailing whitespace is dropped, so " 000123 " is stored as "000123". A null
	 * argument throws NullPointerException from trim(), as in every method here except agentCode.
	 */
	public TpfaAccountTOBuilder  accountNumber (String accountNumber){
		accountTO.setAccountNumber(accountNumber.trim());
		// Returning this lets the next setter chain on the same builder; every setter method here
		// ends the same way.
		return this;
	}
	public TpfaAccountTOBuilder  agentCode (String  agentCode){
		// The null check makes this the one optional field. A null agentCode leaves the object's
		// agent code untouched and the chain goes on, while any other value is trimmed as
		// elsewhere.
		if(agentCode != null) 
			accountTO.setAgentCode(agentCode.trim());
		return this;
	}
	public TpfaAccountTOBuilder  accountType (String  accountType){
		accountTO.setAccountType(accountType.trim());
		return this;
	}
	public TpfaAccountTOBuilder  accountName (String  accountName){
		accountTO.setAccountName(accountName.trim());
		return this;
	}
	public TpfaAccountTOBuilder  clientRef (String  clientRef){
		accountTO.setClientRef(clientRef.trim());
		return this;
	}
	
	/**
	 * Fee and percentage values are kept as trimmed text; no number parsing or padding happens
	 * here, so "1.50 " is stored as "1.50".
	 */
	public TpfaAccountTOBuilder  defaultFee (String  defaultFee){
		accountTO.setDefaultFee(defaultFee.trim());
		return this;
	}
	
	public TpfaAccountTOBuilder  flatFee (String  flatFee){
		accountTO.setFlatFee(flatFee.trim());
		return this;
	}
	public TpfaAccountTOBuilder  fixedPerc (String  fixedPerc){
		accountTO.setFixedPerc(fixedPerc.trim());
		return this;
	}
	
	public TpfaAccountTOBuilder  percDiff (String  percDiff){
		accountTO.setPercDiff(percDiff.trim());
		return this;
	}
	public TpfaAccountTOBuilder  taxRefNo (String  taxRefNo){
		accountTO.setTaxRefNo(taxRefNo.trim());
		return this;
	}
	public TpfaAccountTOBuilder  labelVatRegNo (String  labelVatRegNo){
		accountTO.setLabelVatRegNo(labelVatRegNo.trim());
		return this;
	}
	public TpfaAccountTOBuilder  vatRegNo (String  vatRegNo){
		accountTO.setVatRegNo(vatRegNo.trim());
		return this;
	}
	public TpfaAccountTOBuilder  taxAct (String  taxAct){
		accountTO.setTaxAct(taxAct.trim());
		return this;
	}
	public TpfaAccountTOBuilder  taxActOther (String  taxActOther){
		accountTO.setTaxActOther(taxActOther.trim());
		return this;
	}
	public TpfaAccountTOBuilder  introducer (String introducer){
		accountTO.setIntroducer(introducer.trim());
		return this;
	}
	public TpfaAccountTOBuilder  descriptor (String descriptor){
		accountTO.setDescriptor(descriptor.trim());
		return this;
	}
	/**
	 * Each address line is trimmed on its own; blank-only input such as "   " becomes an empty
	 * string, not null.
	 */
	public TpfaAccountTOBuilder  statementDeliverAddress (String statementDeliverAddress){
		accountTO.setStatementDeliverAddress(statementDeliverAddress.trim());
		return this;
	}
	public TpfaAccountTOBuilder  postalAddress1 (String postalAddress1){
		accountTO.setPostalAddress1(postalAddress1.trim());
		return this;
	}
	public TpfaAccountTOBuilder  postalAddress2 (String postalAddress2){
		accountTO.setPostalAddress2(postalAddress2.trim());
		return this;
	}
	public TpfaAccountTOBuilder  postalAddress3 (String postalAddress3){
		accountTO.setPostalAddress3(postalAddress3.trim());
		return this;
	}
	public TpfaAccountTOBuilder  postalAddress4 (String postalAddress4){
		accountTO.setPostalAddress4(postalAddress4.trim());
		return this;
	}
	public TpfaAccountTOBuilder  postCode (String postCode){
		accountTO.setPostCode(postCode.trim());
		return this;
	}
	public TpfaAccountTOBuilder  physicalAddress1 (String physicalAddress1){
		accountTO.setPhysicalAddress1(physicalAddress1.trim());
		return this;
	}
	public TpfaAccountTOBuilder  physicalAddress2 (String physicalAddress2){
		accountTO.setPhysicalAddress2(physicalAddress2.trim());
		return this;
	}
	public TpfaAccountTOBuilder  physicalAddress3 (String physicalAddress3){
		accountTO.setPhysicalAddress3(physicalAddress3.trim());
		return this;
	}
	public TpfaAccountTOBuilder  physicalAddress4 (String physicalAddress4){
		accountTO.setPhysicalAddress4(physicalAddress4.trim());
		return this;
	}
	public TpfaAccountTOBuilder  postCode2 (String postCode2){
		accountTO.setPostCode2(postCode2.trim());
		return this;
	}
	/**
	 * Stored as trimmed text with no check of its format.
	 */
	public TpfaAccountTOBuilder  email (String email){
		accountTO.setEmail(email.trim());
		return this;
	}
	public TpfaAccountTOBuilder  agentAddress1 (String agentAddress1){
		accountTO.setAgentAddress1(agentAddress1.trim());
		return this;
	}
	public TpfaAccountTOBuilder  agentAddress2 (String agentAddress2){
		accountTO.setAgentAddress2(agentAddress2.trim());
		return this;
	}
	public TpfaAccountTOBuilder  agentAddress3 (String agentAddress3){
		accountTO.setAgentAddress3(agentAddress3.trim());
		return this;
	}
	public TpfaAccountTOBuilder  agentAddress4 (String agentAddress4){
		accountTO.setAgentAddress4(agentAddress4.trim());
		return this;
	}
	public TpfaAccountTOBuilder  postCode3 (String postCode3){
		accountTO.setPostCode3(postCode3.trim());
		return this;
	}
	public TpfaAccountTOBuilder  clientCategory (String clientCategory){
		accountTO.setClientCategory(clientCategory.trim());
		return this;
	}
	public TpfaAccountTOBuilder  rsaId (String rsaId){
		// Identity numbers are only trimmed, and leading zeros and inner spaces are kept, so "
		// 0101 " becomes "0101".
		accountTO.setRsaId(rsaId.trim());
		return this;
	}
	public TpfaAccountTOBuilder  passport (String passport){
		accountTO.setPassport(passport.trim());
		return this;
	}
	public TpfaAccountTOBuilder  initials (String initials){
		accountTO.setInitials(initials.trim());
		return this;
	}
	public TpfaAccountTOBuilder  firstName (String firstName){
		accountTO.setFirstName(firstName.trim());
		return this;
	}
	public TpfaAccountTOBuilder  surname (String surname){
		accountTO.setSurname(surname.trim());
		return this;
	}
	public TpfaAccountTOBuilder  birthDate (String  birthDate){
		// The date string is passed on as trimmed text with no format or range check.
		accountTO.setBirthDate(birthDate.trim());
		return this;
	}
	public TpfaAccountTOBuilder  residentialSA (String  residentialSA){
		accountTO.setResidentialSA(residentialSA.trim());
		return this;
	}
	public TpfaAccountTOBuilder  companyRegNo (String  companyRegNo){
		accountTO.setCompanyRegNo(companyRegNo.trim());
		return this;
	}
	public TpfaAccountTOBuilder  companyRegName (String  companyRegName){
		accountTO.setCompanyRegName(companyRegName.trim());
		return this;
	}
	public TpfaAccountTOBuilder  companyTradeName (String  companyTradeName){
		accountTO.setCompanyTradeName(companyTradeName.trim());
		return this;
	}
	public TpfaAccountTOBuilder  deedNo (String  deedNo){
		accountTO.setDeedNo(deedNo.trim());
		return this;
	}
	public TpfaAccountTOBuilder  trustName (String trustName){
		accountTO.setTrustName(trustName.trim());
		return this;
	}
	public TpfaAccountTOBuilder  trustTradeName (String trustTradeName){
		accountTO.setTrustTradeName(trustTradeName.trim());
		return this;
	}
	public TpfaAccountTOBuilder  identifier (String identifier){
		accountTO.setIdentifier(identifier.trim());
		return this;
	}
	
	public TpfaAccountTOBuilder  idType (String idType){
		accountTO.setIdType(idType.trim());
		return this;
	}
	public TpfaAccountTOBuilder  accountState (String  accountState){
		accountTO.setAccountState(accountState.trim());
		return this;
	}
	public TpfaAccountTOBuilder  updateType (String  updateType){
		accountTO.setUpdateType(updateType.trim());
		return this;
	}
	public TpfaAccountTOBuilder  authorityInd (String  authorityInd){
		accountTO.setAuthorityInd(authorityInd.trim());;
		return this;
	}
	public TpfaAccountTOBuilder  relatedAuthorityInd (String relatedAuthorityInd){
		accountTO.setRelatedAuthorityInd(relatedAuthorityInd.trim());;
		return this;
	}
	public TpfaAccountTOBuilder  relationship (String relationship){
		accountTO.setRelationship(relationship.trim());
		return this;
	}
	public TpfaAccountTOBuilder  fullName (String fullName){
		accountTO.setFullName(fullName.trim());
		return this;
	}
	public TpfaAccountTOBuilder  title (String  title){
		accountTO.setTitle(title.trim());
		return this;
	} 
	
	/**
	 * Returns the object being filled, not a copy. Setter calls made on this builder after build()
	 * still change the object already returned, and calling build() twice yields the same
	 * instance.
	 */
	public TpfaAccountTO build(){
		return accountTO;
	}
}
