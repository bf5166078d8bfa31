/*
 * Turns a file's stored records into a batch of ZAR deals and checks each deal and the batch
 * totals against the file's trailer. setFileStructure declares the column layout of the four
 * record types and how they nest: a 002 deal holds 003 BOP records, each 003 holds 004 import
 * records, and the 005 trailer stands beside the deals. setupHeader builds the batch header from
 * the first stored record, and populateObject then walks every stored record by column position,
 * filling deal, beneficiary, BOP, third party and import detail objects. validDeal checks each
 * deal as soon as it is built, and isValidBatch compares the finished deal list with the trailer's
 * counts and amounts. The inherited batch object is shared by all of these steps and must have its
 * header, deals and trailer set in that order before the batch is returned.
 */
package za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionZAR;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ImportDetail;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BOPCatInfo;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BatchHeader;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BatchTrailer;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BopDetail;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZARDeal;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZAR_CFCBeneficiaryDetails;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ThirdPartyEntity;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ThirdPartyTypeEnum;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm_dialogs.BOPDetails;
import za.co.quabero.icm_dialogs.ICMDlgBenSelection;
import za.co.quabero.icm_util.SBDate;
import za.co.quabero.icm_util.SBOracleDates;
import za.co.quabero.importFlow.CounterListener;
import za.co.quabero.importFlow.ImportDataItem;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.RecordTypeStructure;
import za.co.quabero.util.DataObject;
import za.co.quabero.util.SBException;
import za.co.quabero.validation.Validation;

/**
 * ZAR import file representation, version 02.04.
 ***/
public class ZARFileVersion0204 extends ZARFileVersion {
    /**
     * Indexes 0 to 2 receive the layout map, the structure list and the type codes at the end of
     * setFileStructure; nothing in this class fills index 3.
     */
    Object[] versionInfo = new Object[4];

    /**
     * This sets up empty containers sized for the four record types, 002 to 005. setFileStructure
     * fills them in.
     */
    protected ZARFileVersion0204() throws ClassNotFoundException {
        // The argument 4 equals the number of record types this layout declares: 002, 003, 004 and
        // 005.
        super(4);
        // Keyed by record type code; each value is that type's list of ImportDataItem in column
        // order.
        dataRecordList = new HashMap(NUMBER_OF_RECORD_TYPES);
        structureList = new ArrayList<RecordTypeStructure>();
        // Filled by setFileStructure with the four type codes, in the same order as the keys of
        // dataRecordList.
        types = new String[NUMBER_OF_RECORD_TYPES];
    }

    /**
     * Building from imported values fixes the column layout first and then reads the batch header
     * from the first stored record.
     */
    public ZARFileVersion0204(ImportedValues impValues) throws ClassNotFoundException {
        // The no-argument constructor must run first so that the containers exist before
        // setFileStructure fills them.
        this();
        setFileStructure();
        // Reads the header only after the layout is set, and takes its values from the argument
        // passed in here.
        setupHeader(impValues);
    }

    /**
     * This declares the column order for each record type. populateObject reads fields by
     * position, so any change here must be mirrored there.
     */
    protected void setFileStructure() throws ClassNotFoundException {

        // These codes are also the keys used in dataRecordList and in the RecordTypeStructure
        // objects below, so all three must agree.
        types[0] = "002";
        types[1] = "003";
        types[2] = "004";
        types[3] = "005";

        ArrayList<ImportDataItem> l02 = new ArrayList<ImportDataItem>();   // The Deal:  top level record
        ArrayList<ImportDataItem> l03 = new ArrayList<ImportDataItem>();      // BOP  record
        ArrayList<ImportDataItem>  l04 = new ArrayList<ImportDataItem>();      // IMPORT  record
        ArrayList<ImportDataItem> l05 = new ArrayList<ImportDataItem>();       // Trailer record

        // Every item gives a column name, a target class and a width. The RecType item also
        // carries the literal code its record must start with.
        l02.add( new ImportDataItem( "RecType",                           Integer.class,  3,            true,             "002" ) );  // 02
        // populateObject parses this column with the yyyyMMdd pattern, so eight characters are
        // needed.
        l02.add( new ImportDataItem( "ActionDate",       	              Date.class,     8                                                  ) );	//ActionDate		CCYYMMDD
        // Read into a BigInteger, so it must contain digits only or populateObject returns an
        // import error.
        l02.add( new ImportDataItem( "AccountNo",                         BigInteger.class,    13,                                true                          ) );
        l02.add( new ImportDataItem( "BranchNo", 			              Integer.class,      8                                                               ) );
        l02.add( new ImportDataItem( "FinanceCurrency",                   String.class,   3,                                true                          ) );
        // BigDecimal columns take a second number after the width.
        l02.add( new ImportDataItem( "FinanceAmount",                     BigDecimal.class,  16, 2                                                         ) );
        l02.add( new ImportDataItem( "StatementRef",                      java.lang.String.class, 70,                  true,             true             ) );
        // populateObject trims and uppercases this value before checking it against the accepted
        // bank to bank options.
        l02.add( new ImportDataItem( "BankToBankInfo",	                 String.class,            210                                                             ) );                      // Free text up to max 210 characters
        l02.add( new ImportDataItem( "RegistrationNumber",	             String.class,            30                                                              ) );
        l02.add( new ImportDataItem( "TaxNumber",                         String.class,           30                                                               ) );
        l02.add( new ImportDataItem( "VatNumber",                         String.class,           20                                                               ) );

        // Compared case-insensitively with EXCON_APPROVAL in validDeal, which then requires the
        // Excon date, the auth number and the Authorised Dealer code.
        l02.add( new ImportDataItem( "ComplianceType",                    String.class,           15                                                               ) );
        l02.add( new ImportDataItem( "AuthDealer",                        String.class,           3                                                                ) );

        // validDeal requires this value, when not blank, to parse as a long.
        l02.add( new ImportDataItem( "authDealerInternalAuthNumberOrSarbAuthApplicationNumber", java.lang.String.class, 15      ) );

        l02.add( new ImportDataItem( "sarbAuthReferenceNumber",           java.lang.String.class, 15                            ) );

        // This date is optional at deal level; when present it is parsed with the yyyyMMdd
        // pattern.
        l02.add( new ImportDataItem( "authDealerInternalAuthNumberDate", java.util.Date.class, 10                               ) );


        // SpotCoverNo, FECNo and FECInfo are stored on the beneficiary details, not on the deal.
        l02.add( new ImportDataItem( "SpotCoverNo",                       String.class,           10,                         false                                ) );
        l02.add( new ImportDataItem( "FECNo",                             Integer.class   ,       10,                         false                                ) );
        l02.add( new ImportDataItem( "FECInfo",                           String.class,           75,                         false                                ) );
        // UnusedField and ITSFrontLineCode are skipped in populateObject by two bare increments of
        // the column index.
        l02.add( new ImportDataItem( "UnusedField",                       String.class,            1,                         false,           true                ) );
        l02.add( new ImportDataItem( "ITSFrontLineCode",                  String.class,            4,                         false,           true                ) );
        // Stored on the deal itself, between the two skipped columns and the beneficiary block.
        l02.add( new ImportDataItem( "Autorate",                          String.class,            1                                                                       ) );

        // The beneficiary block runs from here to PassportCountry and is read into one
        // MBOP_ZAR_CFCBeneficiaryDetails object.
        l02.add( new ImportDataItem( "BeneficiaryCode",                   String.class,           16,                         true                                 ) );
        // Summed into the trailer's beneficiary total and net amount in isValidBatch.
        l02.add( new ImportDataItem( "BeneficiaryAmount",                 BigDecimal.class,       16,                         true,              2                 ) );

        // E or I
        l02.add( new ImportDataItem( "EntityorIndividualCode",            String.class,           1,                          false                                ) );
        // populateObject stores this value through setBeneficiaryBankersAccount.
        l02.add( new ImportDataItem( "BeneficiaryAccount",                String.class,           35,                         false                                ) );
        l02.add( new ImportDataItem( "BeneficiaryCurrency",               String.class,           3,                          false                                ) );
        l02.add( new ImportDataItem( "BeneficiaryName",                   String.class,           50,                         false                                ) );
        l02.add( new ImportDataItem( "BeneficiarySurname",                String.class,           35,                         false                                ) );
        l02.add( new ImportDataItem( "BeneficiaryGender",                 String.class,           1                                                                ) );
        l02.add( new ImportDataItem( "BeneficiaryCity",                   String.class,           35                                                               ) );
        l02.add( new ImportDataItem( "BeneficiaryState",                  String.class,           35                                                               ) );
        l02.add( new ImportDataItem( "BeneficiaryZipCode",                String.class,           10                                                               ) );
        l02.add( new ImportDataItem( "PassportNumber",                    String.class,           20                                                               ) );
        // Uppercased after it is read.
        l02.add( new ImportDataItem( "PassportCountry",                   String.class,            2                                                               ) );
        // The three SBSA columns are read and thrown away, but they still take up places in the
        // column order.
        l02.add( new ImportDataItem( "SBSAPensionIndicator",              String.class,            1                                                               ) );
        l02.add( new ImportDataItem( "SBSAChargeAccountIBT",              String.class,            6                                                               ) );
        l02.add( new ImportDataItem( "SBSAChargeAccountNumber",           String.class,           16                                                               ) );

        // Last 002 column; it is stored as the deal's details of payment.
        l02.add( new ImportDataItem( "PaymentDetails",                    String.class,           75,                         false,          true                 ) );


        // The 003 layout. Its order must match the long run of last++ reads in populateObject,
        // from category code through to telephone.
        l03.add( new ImportDataItem( "RecType",                           Integer.class,       3,        true,                "003" ) );  // 03
        l03.add( new ImportDataItem( "BOPCategoryCode",                   String.class,        3                                    ) );
        // Combined with BOPCategoryCode into a category such as "512-07"; zero or an unreadable
        // value gives the main code alone.
        l03.add( new ImportDataItem( "BOPSubCategory", 	                 Integer.class,          2                                    ) );
        // Summed into the trailer's BOP total and net amount in isValidBatch.
        l03.add( new ImportDataItem( "BOPAmount",                         BigDecimal.class,    16,2,                      true                                  ) );
        l03.add( new ImportDataItem( "LocationCountryCode",               String.class,             2,                        true                                ) );
        l03.add( new ImportDataItem( "AuthDealerCode",	                 String.class,             3,                      false,true                           ) );
        // These three auth columns are read in this order: application number, SARB reference,
        // then date. The cross-field checks in populateObject rely on all three.
        l03.add( new ImportDataItem( "authDealerInternalAuthNumberOrSarbAuthApplicationNumber", java.lang.String.class, 15          ) );

        l03.add( new ImportDataItem( "sarbAuthReferenceNumber",           java.lang.String.class, 15                              ) );

        l03.add( new ImportDataItem( "authDealerInternalAuthNumberDate", java.util.Date.class, 10                                  ) );
        // Stored on the BOP detail, separately from the third party customs number further down.
        l03.add( new ImportDataItem( "CustomsClientNumber",               String.class, 15                                                 ) );


        l03.add( new ImportDataItem( "TaxClearanceCertificate",       	 String.class,    30                                                 ) );
        l03.add( new ImportDataItem( "CannotCategorise", 		 String.class,    100                        ) );
        // Uppercased when read, so the IHQ prefix check and the fixed subject values in validDeal
        // see uppercase text.
        l03.add( new ImportDataItem( "Subject",                           String.class,    30                                                 ) );

        l03.add( new ImportDataItem( "Description",                       String.class,    100                                                ) );

        l03.add( new ImportDataItem( "LoanReferenceNumber",               String.class,          20, false,  true                     ) );

        // Must be blank, ON DEMAND, or an eight-digit date that is not before the system date.
        l03.add( new ImportDataItem( "loanTenor",                         String.class,          10                           ) );

        l03.add( new ImportDataItem( "LoanInterestRate",                  String.class,           25                                                ) );

        l03.add( new ImportDataItem( "StrateRefNumber",                   String.class,           30                                                 ) );

        // The third party columns come in three groups: individual details, legal entity details,
        // then fields shared by both, such as tax numbers, addresses and contacts.
        l03.add( new ImportDataItem( "IndividualThirdPartyName",                                   String.class, 35                ) );

        l03.add( new ImportDataItem( "IndividualThirdPartySurname",	                         String.class, 35              			) );

        l03.add( new ImportDataItem( "IndividualThirdPartyGender",							String.class, 1               			) );

        l03.add( new ImportDataItem( "IndividualThirdPartyIDNumber",	                           String.class, 20              			) );

        // Passed on to the third party as the raw string; it is not parsed as a date.
        l03.add( new ImportDataItem( "IndividualThirdPartyDateOfBirth",	                    Date.class,   10               			) );

        l03.add( new ImportDataItem( "IndividualThirdPartyTempResPermitNumber",	           String.class, 20             			) );

        l03.add( new ImportDataItem( "IndividualThirdPartyPassportNumber",	               String.class, 20               			) );

        l03.add( new ImportDataItem( "IndividualThirdPartyPassportCountry",	                 String.class, 2               			) );

        // Used only when the individual name, surname or gender is empty.
        l03.add( new ImportDataItem( "LegalEntityThirdPartyName",	                           String.class, 50                			) );

        l03.add( new ImportDataItem( "LegalEntityThirdPartyRegistrationNumber",	           String.class, 30              			) );

        // From here on, every column is shared by both kinds of third party and is passed through
        // setCommonFields.
        l03.add( new ImportDataItem( "ThirdPartyCustomsClientNumber",	                      String.class, 15             			) );

        l03.add( new ImportDataItem( "ThirdPartyTaxNumber",	                                 String.class, 20             			) );

        l03.add( new ImportDataItem( "ThirdPartyVatNumber",	                                   String.class, 20               			) );

        l03.add( new ImportDataItem( "ThirdPartyAddressLine1",	                             String.class, 70               			) );

        l03.add( new ImportDataItem( "ThirdPartyAddressLinr2",	                             String.class, 70               			) );

        l03.add( new ImportDataItem( "ThirdPartySuburb",	                                 String.class, 35               			) );

        l03.add( new ImportDataItem( "ThirdPartyStreetCity",	                             String.class, 35               			) );

        l03.add( new ImportDataItem( "ThirdPartyStreetProvince",	                       String.class, 35               			) );

        l03.add( new ImportDataItem( "ThirdPartyStreetPostalCode",	                      String.class, 10              			) );

        l03.add( new ImportDataItem( "ThirdPartyPostalAddressLine1",	                    String.class, 70              			) );

        l03.add( new ImportDataItem( "ThirdPartyPostalAddressLinr2",	                    String.class, 70             			) );

        l03.add( new ImportDataItem( "ThirdPartyPostalSuburb",	                           String.class, 35             			) );

        l03.add( new ImportDataItem( "ThirdPartyPostalCity",	                              String.class, 35             			) );

        l03.add( new ImportDataItem( "ThirdPartyPostalProvince",	                        String.class, 35              			) );

        l03.add( new ImportDataItem( "ThirdPartyPostalPostalCode",	                       String.class, 10              			) );

        // Surname comes before name here, and the setCommonFields parameters follow the same
        // order.
        l03.add( new ImportDataItem( "ThirdPartyContactSurname",	                        String.class, 35               			) );

        l03.add( new ImportDataItem( "ThirdPartyContactName",						         String.class,         35               			) );

        l03.add( new ImportDataItem( "ThirdPartyEmail",	                                  String.class, 120               			) );

        l03.add( new ImportDataItem( "ThirdPartyFax",	                                     String.class, 15                			) );

        l03.add( new ImportDataItem( "ThirdPartyTelephone",	                              String.class, 15               			) );

        // The 004 layout: each 003 record may own any number of these import lines.
        l04.add( new ImportDataItem( "RecType",                           Integer.class,       3,     true,   "004"					   ) );            	// 04
        l04.add( new ImportDataItem( "BOPImportAmount",	                 BigDecimal.class,   16, 2                     					                            ) );            	// BOPImportAmount
        l04.add( new ImportDataItem( "ImportControlNumber",				 String.class,             35						                                                 ) );            	// ImportControlNumber alphanumeric 35
        l04.add( new ImportDataItem( "TransportDocumentNumber",			 String.class,             35   		                                                            ) ); // TransportDocumentNumber alphanumeric 35


        // The 005 trailer. Its values are compared in isValidBatch with totals recalculated from
        // the parsed deals.
        l05.add( new ImportDataItem( "RecType",                           Integer.class,           3,              true,  "005"					)  );	// 05
        // Read with Integer.parseInt, so a value above 2147483647 fails even though the width
        // allows 15 digits.
        l05.add( new ImportDataItem( "NumberOfBOPTransactions",           Integer.class,           15,                       true							 ) );
        l05.add( new ImportDataItem( "ContraOrBeneficiaryRecordCount",    Integer.class,           15,                       true   							)  );
        l05.add( new ImportDataItem( "TotalBOPandContraRecordCount",      Integer.class,           15,                       true   							)  );

        // Must equal the sum of the beneficiary amounts, scale included, because the comparison
        // uses BigDecimal.equals.
        l05.add( new ImportDataItem( "TotalBeneficiaryRecordAmount",      BigDecimal.class,      16,2                                  						)	);	// Total Beneficiary record amount
        l05.add( new ImportDataItem( "TotalBOPAmount",                     BigDecimal.class,     16,2                                  						) );
        // Must equal the beneficiary total plus the BOP total.
        l05.add( new ImportDataItem( "BatchNetAmount",                     BigDecimal.class,     16,2                                 						) );


        // put the array lists into the main hash
        dataRecordList.put( "002", l02 );
        // Each key must match a code in types for the layout to be found by record type.
        dataRecordList.put( "003", l03 );
        dataRecordList.put( "004", l04 );
        dataRecordList.put( "005", l05 );
        // Replaces the list built in the no-argument constructor, so calling this method twice
        // does not leave duplicate top-level entries.
        structureList = new ArrayList<RecordTypeStructure>();
        RecordTypeStructure me02 = new RecordTypeStructure( "002" );
        RecordTypeStructure me03 = new RecordTypeStructure( "003" );
        RecordTypeStructure me04 = new RecordTypeStructure( "004" );
        RecordTypeStructure me05 = new RecordTypeStructure( "005" );

        // The nesting is: a 002 deal holds 003 BOP records, and each 003 record holds 004 import
        // records. The 005 trailer is a second top-level record.
        me02.addSubRecordStructure( me03 );
        me03.addSubRecordStructure( me04 );

        // Top-level order is 002 then 005; 003 and 004 are reached only through the nesting set up
        // just above.
        structureList.add( me02 );
        structureList.add( me05 );
        // Collects the three layout pieces in one array.
        versionInfo[0] 				= dataRecordList;
        versionInfo[1] 		= structureList;
        versionInfo[2] 	= types;
    }

    /**
     * This builds the batch from the stored records. It returns the batch on success, an error
     * string for a parse or field-rule failure, or null when a deal or the trailer check fails
     * after an error has been shown.
     */
    public Object populateObject(CounterListener l) {
        // Counts the 002 records met; nothing later in the method reads it.
        int count = 0;
        // Holds deals that passed validDeal. It reaches the batch only if the loop finishes
        // without an early return.
        ArrayList deals = new ArrayList();
        Iterator it = impValues.getStoredRecords().iterator();
        // One yyyyMMdd formatter serves the action date, the Excon date and the BOP auth date. A
        // ParseException from any of them is caught by the outer catch.
        SimpleDateFormat dateFormat = new SimpleDateFormat();
        dateFormat.applyPattern( "yyyyMMdd" );
        try {
            while ( it.hasNext() ) {

                // Each stored record carries its own field list and a list of child records.
                DataObject dataTop02 = (DataObject)it.next();
                ArrayList top02List = dataTop02.getFields();
                // Column index into the 002 fields. Every read advances it by one, so skipping a
                // read would shift every later field.
                int a = 0;

                // Each stored top-level record is either a 002 deal or a 005 trailer. The first
                // field is the record type, and every later get(a++) depends on the column order
                // declared in setFileStructure.
                String recordType = (String)top02List.get( a++ );

                // Built for every record, but filled and kept only for a 002 record.
                MBOP_ZARDeal zd = new MBOP_ZARDeal();

                if ( recordType.equals( "002" ) ) {
                    // The 002 branch reads all 002 columns, then the 003 children and their 004
                    // grandchildren, and then validates the deal.
                    count++;

                    // Deal 02 level
                    zd.setValueDate( dateFormat.parse( (String)top02List.get( a++ )  ) );

                    // A blank or non-digit value throws NumberFormatException, which the outer
                    // catch turns into a "File import error" string.
                    zd.setAccountNumber( new BigInteger( (String)top02List.get( a++ )  ) );

                    // Same failure path as the account number if the branch number is not an
                    // integer.
                    zd.setBranchNumber( new Integer((String)top02List.get( a++ ) ) );

                    zd.setFinanceCurrencyCode( (String)top02List.get( a++ ) );

                    // A malformed amount throws NumberFormatException and ends the import with an
                    // error string.
                    zd.setFinanceAmount( new BigDecimal( (String)top02List.get( a++ )  ) );

                    zd.setStatementReference( (String)top02List.get( a++ )  );                // statement Reference
                    // Trimmed and uppercased before the check, so the stored value and the checked
                    // value are the same text.
                    zd.setBank_to_Bank_Info( ( (String)top02List.get( a++ )  ).trim().toUpperCase() );
                    // An empty value skips the option check and is accepted as blank.
                    if( zd.getBank_to_Bank_Info().length() > 0 ) {
                        if(false == isValidBankToBankInfo( zd.getBank_to_Bank_Info() )) {
                            // Returns at once; deals parsed earlier are not stored on the batch
                            // because setDeals is never reached.
                            return "Invalid value for Bank To Bank Info: "+zd.getBank_to_Bank_Info();
                        }
                    }


                    // Registration, tax and VAT numbers are stored on the deal exactly as read,
                    // without trimming.
                    zd.setCompanyRegistrationNumber( (String)top02List.get( a++ )  );  //Registration Number
                    zd.setTaxNumber( (String)top02List.get( a++ )  );                         // TaxNumber
                    zd.setVatNumber( (String)top02List.get( a++ )  );                          // VatNumber

                    // validDeal reads this value later for the EXCON_APPROVAL rule.
                    zd.setExconComplianceType( (String)top02List.get( a++ )  );        // Excon Compliance Type
                    // Beneficiary Object Values go here
                    MBOP_ZAR_CFCBeneficiaryDetails bd = new MBOP_ZAR_CFCBeneficiaryDetails();

                    //AuthDealer	authDealerInternalAuthNumberOrSarbAuthApplicationNumber		sarbAuthReferenceNumber		authDealerInternalAuthNumberDate

                    zd.setAuthorisedDealer( (String)top02List.get( a++ )  );
                    // validDeal later requires this value, when not blank, to parse as a long. It
                    // also requires it when the compliance type is EXCON_APPROVAL.
                    zd.setAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber( (String)top02List.get( a++ )  );
                    zd.setSarbAuthReferenceNumber( (String)top02List.get( a++ )  );
                    // An empty or null Excon date leaves the deal's Excon date unset. validDeal
                    // later rejects that when the compliance type is EXCON_APPROVAL.
                    String exconDateString = (String)top02List.get( a++ );          // Excon compliance Date
                    // An empty string leaves the date unset instead of failing the parse.
                    if( null != exconDateString  && !exconDateString.equals( "" ) )  {
                        zd.setExconDate( dateFormat.parse( exconDateString ) );
                    }
                    // Spot cover and FEC columns belong to the beneficiary details, not to the
                    // deal.
                    bd.setSpotCoverNumber( (String)top02List.get( a++ ) );                    // Beneficiary Level. Spot Cover No
                    bd.setFecNumber( (String)top02List.get( a++ ) );              // FEC Number
                    bd.setFECInfo( (String)top02List.get( a++ ) );                     // FEC Info

                    // two unused fields round here
                    a++;
                    a++;

                    zd.setAutoRate( (String)top02List.get( a++ ) );                   // Autorate
                    bd.setBeneficiaryCode( (String)top02List.get( a++ ) );                  // Beneficiary Code
                    // A blank amount throws NumberFormatException and ends the import with an
                    // error string.
                    bd.setPaymentAmount( new BigDecimal( (String)top02List.get( a++ )  ) );
                    // validDeal accepts only "E" or "I" exactly. The value is not uppercased, so
                    // "e" is rejected.
                    bd.setBeneficiaryType( (String)top02List.get( a++ ) );                 // I or E

                    // The beneficiary account is stored through setBeneficiaryBankersAccount.
                    bd.setBeneficiaryBankersAccount( (String)top02List.get( a++ ) );                // Beneficiary Account

                    // The beneficiary currency code is stored as the limit currency.
                    bd.setLimitCurrency( (String)top02List.get( a++ ) );                   // Beneficiary Currency Code

                    bd.setBeneficiaryName( (String)top02List.get( a++ ) );                  // Beneficiary Name
                    bd.setBeneficiarySurname( (String)top02List.get( a++ ) );                 // Beneficiary Surname
                    bd.setBeneficiaryGender( (String)top02List.get( a++ ) );                 // Beneficiary Gender

                    bd.setBeneficiaryCity( (String)top02List.get( a++ ) );                 // Beneficiary City

                    bd.setBeneficiaryState( (String)top02List.get( a++ ) );                 // Beneficiary state

                    bd.setBeneficiaryZipOrPostalCode( (String)top02List.get( a++ ) );                 // Beneficiary Zip

                    bd.setBeneficiaryPassportNumber( (String)top02List.get( a++ ) );                 // Beneficiary Passport Number

                    // Passport Country Code
                    bd.setBeneficiaryPassportCountry( (String)top02List.get( a++ ) );                 // Beneficiary Passport Country
                    // Uppercases the stored country code in place; a null value would throw and be
                    // reported through the outer catch.
                    bd.setBeneficiaryPassportCountry( bd.getBeneficiaryPassportCountry().toUpperCase() );

                    // SBSA Pension Indicator
                    top02List.get( a++ );

                    // SBSAChargeAccountIBT
                    top02List.get( a++ );

                    // SBSAChargeAccountNumber
                    top02List.get( a++ );

                    // Payment Details
                    zd.setDetails_of_payment( (String)top02List.get( a++ ) );

                    // The children of a 002 record are its BOP records. The order of this list
                    // becomes the order of the deal's BOP details.
                    Iterator lastit = dataTop02.getDataObjectList().iterator();    // The BOP list Object goes in zd

                    // One MBOP_BopDetail is added for every child, whatever its record type.
                    ArrayList bopDetailsList = new ArrayList();

                    while ( lastit.hasNext() ) {

                        DataObject   lastDataTop02 = (DataObject)lastit.next();
                        ArrayList last02List =  lastDataTop02.getFields();

                        int last = 0;                                     // This is the counter for the BOP 03 field list
                        // The first field of each child is its record type code.
                        String bopRecordType = (String)last02List.get( last++ );
                        // A new detail, category info and third party are created for each child,
                        // so nothing carries over from the previous BOP record.
                        MBOP_BopDetail mBOP_BopDetails = new MBOP_BopDetail();

                        MBOP_BOPCatInfo bopInfo = new MBOP_BOPCatInfo();
                        ThirdPartyEntity thirdPartyEntity = new ThirdPartyEntity();

                        // A child that is not 003 still yields a detail, but with an empty
                        // category info. validDeal skips such details because their category is
                        // not set.
                        if ( bopRecordType.equals( "003" ) ) {

                            // The BOP category is built from the main code plus the zero-padded
                            // sub-code. For example, "512" with "7" gives "512-07". A zero, blank
                            // or non-numeric sub-code gives just "512".
                            String mainBOPCode 											= (String)last02List.get( last++ );
                            // The sub-code is kept as text here and converted only for the
                            // category string.
                            String subBOPcode 											= (String)last02List.get( last++ );


                            // A sub-code that cannot be parsed is treated as 0 instead of failing
                            // the import, which makes it a main-code-only category.
                            int subBOPcodeValue = 0;
                            try {
                                // A negative sub-code such as "-3" parses but fails the
                                // greater-than-zero test, so the category is the main code alone.
                                subBOPcodeValue = Integer.parseInt( subBOPcode.trim() );
                            }catch ( NumberFormatException nfe ) {
                            }

                            if( subBOPcodeValue > 0 ) {
                                // Only single-digit values are padded; "12" gives "512-12" and "7"
                                // gives "512-07".
                                String bopSubCodeValue = subBOPcodeValue+"";
                                if( bopSubCodeValue.length() < 2 ) {
                                    bopSubCodeValue = "0"+bopSubCodeValue;     // Prepend a zero
                                }
                                bopInfo.setBOPCategory( mainBOPCode+"-"+bopSubCodeValue );
                            }else{
                                bopInfo.setBOPCategory( mainBOPCode );
                            }

                            // The BOP amount must be a valid decimal or the import ends with an
                            // error string.
                            bopInfo.setAmount( new BigDecimal( (String)last02List.get( last++ )  ) );// Amount value

                            bopInfo.setLocationCountryCode( (String)last02List.get( last++ ) );

                            // Uppercased in place after being stored; a null value would throw and
                            // be reported through the outer catch.
                            bopInfo.setLocationCountryCode( bopInfo.getLocationCountryCode().toUpperCase() );

                            // This code takes part in the two-way pairing checks with the auth
                            // application number below.
                            bopInfo.setAuthDealerCode( (String)last02List.get( last++ ) );           //AuthorisedDealer



                            // Held in a local variable because its setter also needs hasDate,
                            // which is known only once the date column has been read.
                            String authorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber = (String)last02List.get( last++ );

                            // Stored before the checks below, which read it back from bopInfo.
                            bopInfo.setSarbAuthReferenceNumber( (String)last02List.get( last++ ));

                            // The date column follows the SARB reference column in the 003 layout.
                            String internalAuthNumberDate  		= 	(String)last02List.get( last++ );

                            // hasDate is true only when the auth number date is non-null and
                            // non-blank after trimming. It is passed along with the auth
                            // application number so that the setter can tell the two cases apart.
                            boolean hasDate =  true;
                            if(  null == internalAuthNumberDate || internalAuthNumberDate.trim().length() == 0  ) {
                                hasDate = false;
                            }


                            // The checks below read the number back through the getter, so they
                            // see whatever this setter stored, not the raw column.
                            bopInfo.setAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber(  authorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber , hasDate  );

                            // An empty string leaves the auth date unset; any other text must
                            // parse as yyyyMMdd or the import fails.
                            if( null != internalAuthNumberDate  && !internalAuthNumberDate.equals( "" ) ) {
                                bopInfo.setAuthDealerInternalAuthNumberDate( dateFormat.parse( internalAuthNumberDate  ) );
                            }

                            // Validation
                            if(  null != bopInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber() &&
                            bopInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber().trim().length() > 0 ) {

                                // With an auth number present, a blank date and a blank SARB
                                // reference fail. For example, number "123", date "" and reference
                                // "" fail, while adding either the date or the reference passes.
                                if( null != internalAuthNumberDate &&
                                internalAuthNumberDate.trim().length() ==   0    )   {

                                    if(    null != bopInfo.getSarbAuthReferenceNumber() &&
                                    bopInfo.getSarbAuthReferenceNumber().trim().length() == 0 ) {

                                        // Each field check returns its own message at once, so
                                        // only the first rule broken in a BOP record is reported.
                                        return "Either 'AD Internal Auth No. Date' or 'SARB Ref No.' must be entered if an 'AD Internal Auth No./SARB Auth Application No.' is entered.";
                                    }
                                }
                            }

                            // An AD internal auth / SARB application number and an Authorised
                            // Dealer Code must be given together. This check and the next one
                            // enforce each direction.
                            if(  null != bopInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber() &&
                            bopInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber().trim().length() > 0 &&
                            ( null == bopInfo.getAuthDealerCode() ||
                            bopInfo.getAuthDealerCode().trim().length() == 0 )) {
                                // Returned when the auth number is present but the dealer code is
                                // missing or blank.
                                return "Authorised Dealer Code must be entered if an 'AD Internal Auth No./SARB Auth Application No.' is entered.";

                            }
                            // The reverse direction: a dealer code with no auth number fails. With
                            // both blank, neither check fires.
                            if(      ( null == bopInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber() ||
                            bopInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber().trim().length() == 0 )
                            &&     null != bopInfo.getAuthDealerCode() &&
                            bopInfo.getAuthDealerCode().trim().length() > 0  ) {

                                return "An 'AD Internal Auth No./SARB Auth Application No.' is required if an Authorised Dealer Code is entered.";
                            }

                            // These two checks fire only when the auth number is an empty or blank
                            // string, not when it is null.
                            if(  null != bopInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber() &&
                            bopInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber().trim().length() == 0 &&
                            null != internalAuthNumberDate &&
                            internalAuthNumberDate.trim().length() > 0  ) {

                                // For example, a blank auth number with any non-blank date is
                                // rejected here.
                                return "An 'AD Internal Auth No.' must be entered if an 'AD Internal Auth No. Date' has been entered.";
                            }

                            if(  null != bopInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber() &&
                            bopInfo.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber().trim().length() == 0 &&
                            null != bopInfo.getSarbAuthReferenceNumber() &&
                            bopInfo.getSarbAuthReferenceNumber().trim().length() > 0  ) {

                                // A blank auth number with a non-blank SARB reference is rejected
                                // here.
                                return "'SARB Auth Application No.' must be entered if a 'SARB Ref No.' has been entered.";
                            }

                            // The AD internal auth date and the SARB reference number cannot both
                            // be given.
                            if(  null != bopInfo.getSarbAuthReferenceNumber() &&
                            bopInfo.getSarbAuthReferenceNumber().trim().length() > 0 &&
                            null != internalAuthNumberDate &&
                            internalAuthNumberDate.trim().length() > 0  ) {
                                // Reached only when the auth number is present, because the checks
                                // above already rejected a blank one with either of these.
                                return "Entering both 'AD Internal Auth No. Date' and 'SARB Ref No.' is not allowed.";

                            }
                            // A SARB reference number that is present must also pass the format
                            // check in BOPDetails.
                            if(  null != bopInfo.getSarbAuthReferenceNumber() &&
                            bopInfo.getSarbAuthReferenceNumber().trim().length() > 0 &&
                            false == za.co.quabero.icm_dialogs.BOPDetails.isValidSarbAuthReferenceNumberFormat( bopInfo.getSarbAuthReferenceNumber()  )   )
                            {
                                // The message begins with the rejected value in quotes, followed
                                // by the shared format message from BOPDetails.
                                return "'"+bopInfo.getSarbAuthReferenceNumber()+"': "+ BOPDetails.getInvalidSarbAuthReferenceNumberFormatErrorMessage();
                            }

                            // Column reads continue after the checks, so a record that fails a
                            // check returns before its remaining columns are read.
                            mBOP_BopDetails.setCustomsClientNumber((String)last02List.get( last++ ) );    // Customs Client Number
                            mBOP_BopDetails.setTaxClearanceCertificateNumber((String)last02List.get( last++ ) );	// Tax clearance certificate


                            // The cannot-categorise text, subject and description follow the tax
                            // clearance column.
                            bopInfo.setCannotCategoriseReasonInfo( (String)last02List.get( last++ ) );       // cannot categorise info


                            // Uppercased so that the subject rules in validDeal, such as the IHQ
                            // prefix test, see uppercase text; a null value would throw and end
                            // the import.
                            bopInfo.setSubject(  ((String)last02List.get( last++ )).toUpperCase()  );		//Subject


                            // Description is kept as read; validDeal checks only whether it is
                            // empty, together with the subject.
                            bopInfo.setDescription( (String)last02List.get( last++ ) );      // Description

                            // The loan reference and loan tenor are stored on the BOP detail, not
                            // on the category info.
                            mBOP_BopDetails.setLoanReference( (String)last02List.get( last++ ) );          // Loan Reference
                            mBOP_BopDetails.setLoanTenor( (String)last02List.get( last++ ) );      // Loan Tenor

                            // The loan tenor must be blank, "ON DEMAND" in any letter case, or an
                            // eight-digit CCYYMMDD date that is today or later. For example,
                            // "20991231" passes and "2099-12-31" is rejected for its format.
                            String loanTenorField = mBOP_BopDetails.getLoanTenor().trim();

                            // A blank tenor is accepted with no further checks.
                            if( loanTenorField.length() > 0 ) {
                                if( false == "ON DEMAND".equalsIgnoreCase(loanTenorField) ) {
                                    String loanTenorErrMsg = "Invalid format for Loan Tenor ["+loanTenorField+"]. Expected format: CCYYMMDD or ON DEMAND";

                                    // An eight-digit value goes on to the date comparison;
                                    // anything else, such as a seven-digit value or one with
                                    // dashes, returns the format message.
                                    if( loanTenorField.length() == 8 && isNumericValue(loanTenorField) ) {
                                        // A numeric tenor before the system date is rejected even
                                        // though its format is valid.
                                        if( loanTenorField.trim().length() > 0 && false == isFutureDate(loanTenorField.trim())){
                                            return "Loan Tenor date is in the past";

                                        }
                                    }else{
                                        return loanTenorErrMsg;
                                    }
                                }
                            }

                            // Uppercased as it is stored; a null value would throw and end the
                            // import.
                            mBOP_BopDetails.setLoanInterestRate( ((String)last02List.get( last++ ) ).toUpperCase()  );  // interest rate
                            // Stored on the category info, unlike the loan fields.
                            bopInfo.setStrateReferenceNumber( (String)last02List.get( last++ ) );		// Strate reference number



                            // All individual, legal entity and shared third party columns are read
                            // into locals before deciding the type, so that last stays aligned
                            // with the 003 layout either way.
                            String name 			= (String)last02List.get( last++ );      // Name

                            String surname 		= (String)last02List.get( last++ );		//Surname

                            String gender 		=	(String)last02List.get( last++ );		// Gender

                            String idNumber     = 	(String)last02List.get( last++ );          //  ID Number

                            String birthDate    = (String)last02List.get( last++ );       // birth date

                            String trpNumber	= (String)last02List.get( last++ );				// Temp Residence Permit Number

                            String ppNumber  	= (String)last02List.get( last++ );     //   Passport Number

                            // Uppercased as it is read, even when the third party turns out to be
                            // a legal entity and the value is not used.
                            String ppcc	  		 =	  ((String)last02List.get( last++ )).toUpperCase();    // Passport Country Code



                            // The legal entity name and registration number are used only in the
                            // legal entity branch.
                            String lename           = (String)last02List.get( last++ );      // Name of the legal body

                            String regNumber	  = (String)last02List.get( last++ );			/// Reg Number

                            // The shared fields start here and go to setCommonFields in both
                            // branches.
                            String customsClientNumber = (String)last02List.get( last++ );    // Customs Client Number

                            String taxNumber = (String)last02List.get( last++ );  	// Third Party Tax number

                            String vatNumber  = (String)last02List.get( last++ );



                            // Street address and postal address are read as two separate blocks of
                            // six columns.
                            String tpStreetAddressLine1  =	(String)last02List.get( last++ );
                            String tpStreetAddressLine2  = (String)last02List.get( last++ );
                            String tpStreetAddressSuburb = (String)last02List.get( last++ );
                            String tpStreetAddressCity = (String)last02List.get( last++ );
                            String tpStreetAddressProvince  =	(String)last02List.get( last++ );
                            String tpStreetAddressPostalCode = (String)last02List.get( last++ );

                            String tpPostalAddressLine1  =	(String)last02List.get( last++ );
                            String tpPostalAddressLine2  =	(String)last02List.get( last++ );
                            String tpPostalAddressSuburb  =	(String)last02List.get( last++ );
                            String tpPostalAddressCity =	(String)last02List.get( last++ );
                            String tpPostalAddressProvince =	(String)last02List.get( last++ );
                            String tpPostalAddressPostalCode =	(String)last02List.get( last++ );

                            // Contact surname comes before contact name, matching the 003 layout.
                            String tpContactSurname  	=	(String)last02List.get( last++ );
                            String tpContactName  =		(String)last02List.get( last++ );

                            String tpEmail   =		(String)last02List.get( last++ );

                            String tpFax   =		(String)last02List.get( last++ );
                            String tpTelephone  =		(String)last02List.get( last++ );

                            // If the individual's name, surname or gender is empty, the third
                            // party is treated as a legal entity and the individual fields are
                            // ignored. All three must be present for an individual.
                            if( null == name  || name.equals(  "" ) 	 ||
                            null == surname || surname.equals( "" )   ||
                            null == gender  || gender.equals( "" ) 	) {
                                // The legal entity name is set even when it is blank; nothing here
                                // checks that a legal entity name was given.
                                thirdPartyEntity.setName(  lename );
                                thirdPartyEntity.setRegistrationNumber(  regNumber );
                                thirdPartyEntity.setThirdPartyType( ThirdPartyTypeEnum.LEGAL_ENTITY );
                                // setCommonFields also attaches the entity to bopInfo, so both
                                // branches end with the third party in place.
                                setCommonFields(bopInfo, thirdPartyEntity, customsClientNumber,
                                taxNumber, vatNumber, tpStreetAddressLine1, tpStreetAddressLine2, tpStreetAddressSuburb,
                                tpStreetAddressCity, tpStreetAddressProvince, tpStreetAddressPostalCode,
                                tpPostalAddressLine1, tpPostalAddressLine2, tpPostalAddressSuburb,
                                tpPostalAddressCity, tpPostalAddressProvince, tpPostalAddressPostalCode,
                                tpContactSurname, tpContactName,tpEmail, tpFax, tpTelephone);
                            }
                            else {
                                // The individual branch copies every individual field, including
                                // ones that may be blank, such as the ID or passport number.
                                thirdPartyEntity.setName( name );
                                thirdPartyEntity.setSurname( surname );
                                thirdPartyEntity.setGender(  gender );
                                thirdPartyEntity.setIdNumber( idNumber );
                                // The birth date is passed on as the raw string from the file.
                                thirdPartyEntity.setDateOfBirth(  birthDate );
                                thirdPartyEntity.setTemporalResidencePermit(  trpNumber );
                                thirdPartyEntity.setPassPortNumber( ppNumber );
                                thirdPartyEntity.setPassPortCountryCode (  ppcc );
                                thirdPartyEntity.setThirdPartyType( ThirdPartyTypeEnum.INDIVIDUAL );
                                // Same shared call as the legal entity branch, with the same
                                // argument order.
                                setCommonFields(bopInfo, thirdPartyEntity, customsClientNumber,
                                taxNumber, vatNumber, tpStreetAddressLine1, tpStreetAddressLine2, tpStreetAddressSuburb,
                                tpStreetAddressCity, tpStreetAddressProvince, tpStreetAddressPostalCode,
                                tpPostalAddressLine1, tpPostalAddressLine2, tpPostalAddressSuburb,
                                tpPostalAddressCity, tpPostalAddressProvince, tpPostalAddressPostalCode,
                                tpContactSurname, tpContactName,tpEmail, tpFax, tpTelephone);
                            }

                            //ImportDetailList

                            Iterator zit = lastDataTop02.getDataObjectList().iterator();  // get the 04 object list. put in the bop object

                            // Import details for this BOP record only; it is rebuilt for each 003
                            // child.
                            ArrayList importDetailList = new ArrayList();

                            // Every child of a 003 record becomes an ImportDetail. A child that is
                            // not a 004 record is still added, but left empty.
                            while ( zit.hasNext() ) {
                                // Column index into one 004 record; it restarts at 0 for each
                                // child.
                                int zed = 0;                                             // The last 04 counter
                                ArrayList zedTop02List =  ((DataObject)zit.next()).getFields();

                                // The record type is checked before any other column of the child
                                // is read.
                                String recType = (String)zedTop02List.get( zed++ );



                                // Created for every child, so a non-004 child adds an ImportDetail
                                // with no values set.
                                ImportDetail imd = new ImportDetail();

                                if ( recType.equals( "004" ) ) {
                                    // The sequence number is the running position of this record
                                    // among the children of the 003 record, starting at 1.
                                    imd.setSequenceNumber( ( importDetailList.size() + 1 )+"" );        // running sequence number
                                    // Amount, control number and transport document number follow
                                    // the 004 layout order.
                                    imd.setAmount( new BigDecimal(  (String)zedTop02List.get( zed++ ) ) );           //BOPImportAmount
                                    imd.setImportControlNumber( (String)zedTop02List.get( zed++ ) );     //ImportControlNumber alphanumeric 35
                                    imd.setTransportDocumentNumber( (String)zedTop02List.get( zed++ ) ); // TransportDocumentNumber alphanumeric 35
                                }
                                // The list size after this add is the sequence number that the
                                // next 004 record will get, less one.
                                importDetailList.add( imd );
                            }

                            // The finished import list is attached to the category info only in
                            // the 003 branch.
                            bopInfo.setImportDetailList( importDetailList );

                        }
                        // BOP itself
                        mBOP_BopDetails.setBopCatInfo( bopInfo );

                        // The order of this list follows the order of the 002 record's children.
                        bopDetailsList.add( mBOP_BopDetails );    // bop list populated with the records
                    }



                    // Beneficiary and BOP details are attached before validDeal, which reads both.
                    zd.setBeneficiaryDetails( bd );
                    // isValidBatch later walks this list for the BOP count and the BOP amount
                    // totals.
                    zd.setTransactionBOPDetails( bopDetailsList );

                    // A deal that fails validDeal ends the whole import with null. validDeal has
                    // already shown the error.
                    if( validDeal( zd ) == false ) {
                        return null;
                    }
                    // Only deals that passed validDeal get here, because a failure returns from
                    // the method.
                    deals.add( zd );
                }

                // The trailer is checked separately from the deal check above. A record that is
                // neither 002 nor 005 is skipped without any message.
                if ( recordType.equals( "005" ) ) {
                    // Trailer columns are read with the same index a, which starts just after the
                    // record type.
                    MBOP_BatchTrailer trailer = new MBOP_BatchTrailer();
                    // A count beyond the int range, or one that is blank or non-numeric, throws
                    // and ends the import with an error string.
                    trailer.setNumberOfBOPTransactions( Integer.parseInt( (String)top02List.get( a++ ) ) ); //Number Of BOP Transactions
                    trailer.setNumberOfContraRecords( Integer.parseInt( (String)top02List.get( a++ ) ) );    //Number Of Contra Records
                    trailer.setNumberofRecords( Integer.parseInt( (String)top02List.get( a++ ) ) );          //Number Of Records
                    // The trailer amounts are compared with BigDecimal.equals in isValidBatch, so
                    // their scale matters as well as their value.
                    trailer.setBeneficiaryAmountTotal( new BigDecimal( (String)top02List.get( a++ ) ) );       // Beneficiary amount Total
                    trailer.setBopAmountTotal( new BigDecimal( (String)top02List.get( a++ ) ) );               // BOP Detail Amount Total
                    trailer.setNetAmount( new BigDecimal( (String)top02List.get( a++ ) ) );                     // NetAmount

                    // If the file has more than one 005 record, the last one read replaces the
                    // others.
                    batch.setTrailer( trailer );
                }

            }
            // Any parse or conversion failure, such as a bad number or date or a missing column,
            // is caught here. It is returned as an error string, and the batch is left without its
            // deals.
            batch.setDeals( deals );
        }catch ( Exception e )
        {
            // Prints the stack trace and then turns the exception into a message for the caller.
            e.printStackTrace();
            // If the exception has no message, the text ends with "null".
            return "File import error : "+e.getMessage();
        }
        // The trailer totals are checked only after all deals have been read, because isValidBatch
        // counts across every deal.
        if ( isValidBatch() == false ) {
            // isValidBatch has already shown the error, so null only signals failure to the
            // caller.
            return null;
        }
        // Finally, set the type.
        batch.setCfcBatch( false );

        // Returns the same inherited batch object that now holds the header, deals and trailer.
        return batch;
    }

    /**
     * Sets the third party fields shared by individuals and legal entities and attaches the entity to bopInfo.
     */
    private void setCommonFields(MBOP_BOPCatInfo bopInfo, ThirdPartyEntity thirdPartyEntity, String customsClientNumber,
                                 String taxNumber, String vatNumber, String tpStreetAddressLine1, String tpStreetAddressLine2, String tpStreetAddressSuburb,
                                 String tpStreetAddressCity, String tpStreetAddressProvince, String tpStreetAddressPostalCode,
                                 String tpPostalAddressLine1, String tpPostalAddressLine2, String tpPostalAddressSuburb,
                                 String tpPostalAddressCity, String tpPostalAddressProvince, String tpPostalAddressPostalCode,
                                 String tpContactSurname, String tpContactName, String tpEmail, String tpFax, String tpTelephone)
    {

        // Each argument goes to the matching setter. Both call sites in populateObject pass them
        // in the same positional order, so a new parameter must be added in the same place in all
        // three.
        thirdPartyEntity.setCustomsClientNumber( customsClientNumber );
        thirdPartyEntity.setTaxNumber( taxNumber );
        thirdPartyEntity.setVatNumber( vatNumber );
        thirdPartyEntity.setStreetAddressLine1(tpStreetAddressLine1);
        thirdPartyEntity.setStreetAddressLine2( tpStreetAddressLine2 );
        thirdPartyEntity.setStreetAddressSuburb( tpStreetAddressSuburb );
        thirdPartyEntity.setStreetAddressCity( tpStreetAddressCity );
        thirdPartyEntity.setStreetAddressProvince( tpStreetAddressProvince );
        thirdPartyEntity.setStreetAddressPostalCode( tpStreetAddressPostalCode );
        thirdPartyEntity.setPostalAddressLine1( tpPostalAddressLine1 );
        thirdPartyEntity.setPostalAddressLine2( tpPostalAddressLine2 );
        thirdPartyEntity.setPostalAddressSuburb( tpPostalAddressSuburb );
        thirdPartyEntity.setPostalAddressCity( tpPostalAddressCity );
        thirdPartyEntity.setPostalAddressProvince( tpPostalAddressProvince );
        thirdPartyEntity.setPostalAddressPostalCode( tpPostalAddressPostalCode );
        // The contact name and surname are set in the opposite order to the parameter list; only
        // the values matter, not the order of the setters.
        thirdPartyEntity.setContactName( tpContactName );
        thirdPartyEntity.setContactSurname( tpContactSurname );
        thirdPartyEntity.setEmailAddress(tpEmail);
        thirdPartyEntity.setFaxNumber( tpFax );
        thirdPartyEntity.setTelephoneNumber(tpTelephone);
        // Attaching the entity is the last step, so bopInfo never holds a partly filled third
        // party.
        bopInfo.setThirdParty( thirdPartyEntity );
    }

    /**
     * This checks one deal. It shows the first error found and returns false, so only one problem
     * is reported per run.
     */
    private boolean validDeal( MBOP_ZARDeal mbop_cfc_deal2 )
    {
        // Checks run in a fixed order: finance currency, beneficiary type, auth number format, the
        // EXCON_APPROVAL rules, then each BOP detail's subject and description rules.
        String fc = mbop_cfc_deal2.getFinanceCurrencyCode();
        // The finance currency code must be exactly three characters. A null code would throw an
        // exception here.
        if ( fc.length() != 3 ) {
            SBException.showError( "Record  error:  Invalid Finance Code supplied "+" with value :"+ fc  );
            return false;
        }
        else if ( !mbop_cfc_deal2.getBeneficiaryDetails().getBeneficiaryType().equals( "E" ) &&
        !mbop_cfc_deal2.getBeneficiaryDetails().getBeneficiaryType().equals( "I" ) ) {
            // The check is exact and case-sensitive, so "e" or "i" fails; a null type would throw.
            SBException.showError( "Record  error:  Invalid Beneficiary type supplied "+"  with value :"+ mbop_cfc_deal2.getBeneficiaryDetails().getBeneficiaryType() );
            return false;
        }
        else if ( mbop_cfc_deal2.getAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber() != null  && mbop_cfc_deal2.getAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber().trim().length() > 0 ) {
            try {
                // The trimmed length decides whether the check runs, but the untrimmed text is
                // parsed, so "123 " fails while "00123" passes.
                Long.parseLong( mbop_cfc_deal2.getAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber() );
            }
            catch ( NumberFormatException nfe ) {
                // Only the first failure is shown; false makes populateObject return null for the
                // whole import.
                SBException.showError( "Record  error: Excon Reference Number must be numeric when supplied" );
                return false;
            }
        }

        // EXCON_APPROVAL, in any letter case, requires an Excon date, an auth application number
        // and an Authorised Dealer Code.
        if( mbop_cfc_deal2.getExconComplianceType() != null  && mbop_cfc_deal2.getExconComplianceType().equalsIgnoreCase( "EXCON_APPROVAL" ) )
        {

            // The Excon date is set only from a non-empty date column, so an empty column fails
            // here.
            if ( mbop_cfc_deal2.getExconDate()  == null ) {
                SBException.showError( "Record  error: "+" Excon Compliance Date must be supplied if Excon Reference Number is : "+ "EXCON_APPROVAL" );
                return false;
            }
            else if( mbop_cfc_deal2.getAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber() == null ||
            mbop_cfc_deal2.getAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber().trim().length() == 0 )
            {
                // The same auth number field, which must also be non-blank under EXCON_APPROVAL.
                SBException.showError( "Record  error: "+" Excon Reference Number must be supplied if Excon Compliance Type is: "+ "EXCON_APPROVAL" );
                return false;
            }
            else if( mbop_cfc_deal2.getAuthorisedDealer() == null ||
            mbop_cfc_deal2.getAuthorisedDealer().trim().length() == 0 ) {
                // The deal-level Authorised Dealer field is read from the AuthDealer column of the
                // 002 record.
                SBException.showError( "Record  error: "+" Authorised Dealer Code "+" must be supplied if Excon Compliance Type is : "+ "EXCON_APPROVAL" );
                return false;
            }
        }


        // The BOP details are checked in order; the first one that breaks a rule stops the loop.
        int sz = mbop_cfc_deal2.getTransactionBOPDetails().size();
        for ( int s = 0; s < sz; s++ )
        {
            MBOP_BopDetail bd = (MBOP_BopDetail)mbop_cfc_deal2.getTransactionBOPDetails().get( s );
            // The category has the form built in populateObject, such as "512-07" or "513".
            String  bopCategoryString 	= bd.getBopCatInfo().getBOPCategory();
            String bopCategoryString2 	= bd.getBopCatInfo().getBOPCategory();
            // The subject is already uppercase here because populateObject uppercased it.
            String subjectZAR = bd.getBopCatInfo().getSubject();
            String descriptionZAR = bd.getBopCatInfo().getDescription();

            // A detail with no category, such as one built from a non-003 child, skips every check
            // in this loop.
            if( null != bopCategoryString && !bopCategoryString.isEmpty() )
            {
                // A description with no subject is rejected for any category, and this check comes
                // before all the others.
                if ( ( null ==  subjectZAR || subjectZAR.isEmpty()) &&
                ( null !=  descriptionZAR && !descriptionZAR.isEmpty()) ) {
                    SBException.showError( "" +
                    " Description will only be completed if Subject is used" );
                    return false;
                }
                else if( ( bopCategoryString.equals( "101-01" ) ||
                bopCategoryString.equals( "109-01" ) ||
                bopCategoryString.equals( "110" ) ) && null != subjectZAR && !subjectZAR.isEmpty() && (!subjectZAR.equalsIgnoreCase( "ZAMBIAN GRAIN" )) )
                {
                    // For 101-01, 109-01 and 110, a subject must be ZAMBIAN GRAIN, in any letter
                    // case; an empty subject passes this check.
                    SBException.showError( "" +
                    "Invalid BOP Adhoc Subject and Adhoc Description supplied for BOP Category" );
                    return false;
                }
                else if( ( bopCategoryString.equals( "512-01" ) ||
                bopCategoryString.equals( "512-07" ) ||
                bopCategoryString.equals( "513" )) &&    null != subjectZAR && !subjectZAR.isEmpty() &&
                !subjectZAR.equalsIgnoreCase( "YES" ) &&
                !subjectZAR.equalsIgnoreCase( "NO" ) &&
                !subjectZAR.equalsIgnoreCase( "INVALIDIDNUMBER" ) &&
                !subjectZAR.startsWith( "IHQ" ) )
                {
                    // For 512-01, 512-07 and 513, a non-empty subject must be YES, NO or
                    // INVALIDIDNUMBER in any case, or start with IHQ. An IHQ subject then goes on
                    // to the three-digit check below.
                    SBException.showError( "" +
                    "Invalid BOP Adhoc Subject supplied for BOP Category" );
                    return false;
                }
                else if( ( bopCategoryString.equals( "512-01" ) ||
                bopCategoryString.equals( "512-02" ) ||
                bopCategoryString.equals( "512-03" ) ||
                bopCategoryString.equals( "512-04" ) ||
                bopCategoryString.equals( "512-05" ) ||
                bopCategoryString.equals( "512-06" ) ||
                bopCategoryString.equals( "512-07" ) ||
                bopCategoryString.equals( "511-01" ) ||
                bopCategoryString.equals( "511-02" ) ||
                bopCategoryString.equals( "511-03" ) ||
                bopCategoryString.equals( "511-04" ) ||
                bopCategoryString.equals( "511-05" ) ||
                bopCategoryString.equals( "511-06" ) ||
                bopCategoryString.equals( "511-07" ) ||
                bopCategoryString.equals( "513" ) ) &&
                ( null ==  subjectZAR || subjectZAR.isEmpty()) &&
                ( null ==  descriptionZAR || descriptionZAR.isEmpty()) )
                {
                    // The error needs both fields to be empty. Because of the first check, a
                    // non-empty subject is enough to pass here.
                    SBException.showError( "" +
                    "BOP Adhoc Subject and Adhoc Description is required for this BOP Category" );
                    return false;
                }
                else if( ( !bopCategoryString.equals( "101-01" ) &&
                !bopCategoryString.equals( "109-01" ) &&
                !bopCategoryString.equals( "110" ) &&
                !bopCategoryString.equals( "512-01" ) &&
                !bopCategoryString.equals( "512-02" ) &&
                !bopCategoryString.equals( "512-03" ) &&
                !bopCategoryString.equals( "512-04" ) &&
                !bopCategoryString.equals( "512-05" ) &&
                !bopCategoryString.equals( "512-06" ) &&
                !bopCategoryString.equals( "512-07" ) &&
                !bopCategoryString.equals( "511-01" ) &&
                !bopCategoryString.equals( "511-02" ) &&
                !bopCategoryString.equals( "511-03" ) &&
                !bopCategoryString.equals( "511-04" ) &&
                !bopCategoryString.equals( "511-05" ) &&
                !bopCategoryString.equals( "511-06" ) &&
                !bopCategoryString.equals( "511-07" ) &&
                !bopCategoryString.equals( "513" ) ) &&
                null != subjectZAR && !subjectZAR.isEmpty() &&
                null != descriptionZAR && !descriptionZAR.isEmpty() )
                {
                    // For categories outside all the listed ones, only a subject and description
                    // given together are rejected; a subject alone passes and may still reach the
                    // IHQ check.
                    SBException.showError( "" +
                    "BOP Adhoc Subject and Adhoc Description must be empty for this BOP Category" );
                    return false;
                }
                else if ( ( subjectZAR != null && !subjectZAR.isEmpty() )
                && subjectZAR.startsWith( "IHQ" ))
                {
                    // IHQ must be followed by exactly three digits
                    String ihqNumCodeTemp = "";
                    // The text after "IHQ" is taken. For example, "IHQ123" gives "123" and passes,
                    // "IHQ12" gives "12" and fails, and "IHQ" alone gives "" and fails.
                    if( subjectZAR.length() > 3 ) {
                        ihqNumCodeTemp = subjectZAR.substring(3,
                        subjectZAR.length() );
                    }

                    // A category such as 512-01 with subject "IHQ12" gets past the branches above
                    // and is rejected here for its length.
                    if( ihqNumCodeTemp.length() !=  3) {
                        SBException.showError( "If value IHQ is populated, it must be followed by three numeric values" );
                        return false;
                    }
                    // Each of the three characters must be a digit, so "IHQ1A3" is rejected.
                    char[] characterArray = ihqNumCodeTemp.toCharArray();
                    for(char  temp : characterArray ) {
                        if( false == Character.isDigit(temp) ) {
                            SBException.showError( "If value IHQ is populated, it must be followed by three numeric values" );
                            return false;
                        }
                    }
                }
            }
        }

        // Reached only when every check above passed for the deal and all its BOP details.
        return true;
    }

    /**
     * The trailer must match the parsed deals. Each deal counts as one contra record, and the
     * record count is deals plus BOP records. For example, 2 deals with 3 BOP records in total
     * must give contra 2, BOP 3 and records 5.
     */
    private boolean isValidBatch()
    {
        // Reads the deal list that populateObject stored on the batch just before this call.
        int dealcount = batch.getDeals().size();
        int bopCount = 0;
        List deal02List  	= 	(List)batch.getDeals();
        // Running total of BOP amounts across all deals.
        BigDecimal aEUOValue = new BigDecimal( "0" );

        // Running total of beneficiary payment amounts; it starts at scale 0 and takes the scale
        // of the amounts added to it.
        BigDecimal aEUO02Value = new BigDecimal( "0" );
        // Net total: beneficiary amounts plus BOP amounts together.
        BigDecimal arunningTally = new BigDecimal( "0" );
        for ( MBOP_ZARDeal zd : (List<MBOP_ZARDeal>)deal02List ) {
            // The net amount is the sum of all beneficiary amounts plus all BOP amounts. For
            // example, 100.00 plus 60.00 and 40.00 of BOP gives 200.00.
            aEUO02Value = aEUO02Value.add(zd.getBeneficiaryDetails().getPaymentAmount() );

            arunningTally = arunningTally.add( zd.getBeneficiaryDetails().getPaymentAmount() );
            for ( MBOP_BopDetail bd : (List<MBOP_BopDetail>)zd.getTransactionBOPDetails() ) {
                // A BOP detail with no amount set would throw here; each detail from a 003 child
                // has one from the file.
                aEUOValue = aEUOValue.add( bd.getBopCatInfo().getAmount() );

                arunningTally = arunningTally.add(  bd.getBopCatInfo().getAmount()    );
                // bopCount counts every detail, including ones built from non-003 children, the
                // same as populateObject added them.
                bopCount++;
            }
        }
        // Reads the trailer that the 005 branch of populateObject stored on the batch.
        MBOP_BatchTrailer batchTrailer = batch.getTrailer();
        // The expected record count is deals plus BOP details, as the method comment describes.
        int netRecordCount = dealcount + bopCount;

        // Counts are checked before amounts, and only the first mismatch is shown.
        if ( batchTrailer.getNumberOfBOPTransactions() != bopCount ) {
            SBException.showError( "Trailer error:  BOP count does not match value supplied in file "

            +" trailer" );
            return false;
        }
        else if ( batchTrailer.getNumberofRecords() != netRecordCount ) {
            SBException.showError( "Trailer error: "+" Record Count does not match with file trailer" );
            return false;
        }
        else if ( batchTrailer.getNumberOfContraRecords() != dealcount ) {
            SBException.showError( "Trailer error: "+" Contra count does not match value supplied file trailer" );
            return false;
        }
        else if ( !batchTrailer.getNetAmount().equals( arunningTally ) ) {
            SBException.showError( "Trailer error:"+"  Net Amount does not match value supplied in file "+" trailer" );
            return false;
        }
        else if ( !batchTrailer.getBeneficiaryAmountTotal().equals( aEUO02Value ) ) {
            // The beneficiary total is compared only after the net amount has matched.
            SBException.showError( "Trailer error: "+"Beneficiary amount does not match value supplied in file trailer" );
            return false;
        }
        else if ( !batchTrailer.getBopAmountTotal().equals( aEUOValue ) ) {

            // The BOP amount total is the last check; if it matches, the trailer agrees on every
            // count and amount.
            SBException.showError( "Trailer error: "+"BOP Detail Amount does not match value supplied in file "+" trailer " );
            return false;
        }

        return true;
    }

    /**
     * The batch header is taken from the first stored record's fields 0 to 4. The value date is
     * read as CCYYMMDD by substring, so it must have at least eight characters.
     */
    void setupHeader( ImportedValues aimpValues )
    {

        // Only the first stored record is read here; populateObject later reads all of them.
        Iterator it = aimpValues.getStoredRecords().iterator();
        SimpleDateFormat dateFormat = new SimpleDateFormat();
        // This pattern is used only for the default description, not for parsing the value date.
        dateFormat.applyPattern( "yyyy-MM-dd" );
        Date time = new Date();

        // With no stored records the header is never set on the batch.
        if ( it.hasNext() ) {
            DataObject dataTop02 = (DataObject)it.next();
            ArrayList top02List = dataTop02.getFields();
            // The header takes these five fields by fixed position, separate from the 002 layout
            // declared in setFileStructure.
            String recordType = (String)top02List.get( 0 );
            String queueType = (String)top02List.get( 1 );
            String valueDate = (String)top02List.get( 2 );
            String description = (String)top02List.get( 3 );
            String versionNumber = (String)top02List.get( 4 );
            // Characters 0 to 3 are the year, 4 and 5 the month, 6 and 7 the day; a shorter or
            // non-numeric value throws.
            int headerYear = Integer.valueOf( valueDate.substring( 0, 4 ) ).intValue();
            int headerMonth = Integer.valueOf( valueDate.substring( 4, 6 ) ).intValue();
            int headerDay = Integer.valueOf( valueDate.substring( 6, 8 ) ).intValue();

            // The three parsed parts are combined into one date object, whose value is stored on
            // the header.
            SBDate headerValueDate = new SBDate( headerYear, headerMonth, headerDay );

            MBOP_BatchHeader header = new MBOP_BatchHeader();
            header.setRecordType( recordType );
            header.setSubSystemType( queueType );
            header.setValueDate( headerValueDate.getDate() );
            // A blank description is replaced with today's date and the operator id.
            if ( description == null || description.trim().equals( "" ) )
                description = dateFormat.format( time ) + "  :" + SBUser.getOperID();
            // By this point a blank description has been replaced with today's date followed by
            // the operator id.
            header.setDescription( description );
            // The version string is stored as read from the header record.
            header.setFileVersion( versionNumber );
            batch.setHeader( header );
        }
    }

    /**
     * Check if the value is numeric value
     * @param value
     */
    private boolean isNumericValue(String value) {
        // The result is false unless the pattern check reports a match.
        boolean isNumeric = false;
        try {
            // This checks for digits only. An empty string also passes this pattern.
            isNumeric  = 0 == Validation.matchesRegularExpression(value, "[0-9]*");
        } catch (Exception e) {
            // Any exception from the pattern check counts as not numeric.
            isNumeric = false;
        }
        return isNumeric;
    }

    /**
     * Check if the bank to bank info is one of the accepted options
     * @param bankToBankInfo
     */
    private boolean isValidBankToBankInfo(String bankToBankInfo) {
        // valid starts true, so a blank input, or a null option list, leaves the value accepted.
        boolean valid = true;
        try {
            // The options come from the beneficiary selection dialog's shared vector.
            Vector bankToBankOptionsVector = ICMDlgBenSelection.getBankToBankOptionsVector();

            if( null != bankToBankInfo &&
            bankToBankInfo.trim().length() > 0 &&
            null != bankToBankOptionsVector   )
            {
                // Vector.contains uses equals, so the match is exact and case-sensitive;
                // populateObject passes a trimmed, uppercased value.
                valid = bankToBankOptionsVector.contains(bankToBankInfo);
            }

        } catch (Exception e) {
            // The stack trace is printed and valid keeps its last value.
            e.printStackTrace();
        }
        return valid;
    }

    /**
     * Check if the date is today or a future date
     * @param date
     */
    private boolean isFutureDate(String date) {
        // Starts false, so any failure below makes the caller report the tenor as being in the
        // past.
        boolean futureDate = false;

        try {
            SBOracleDates oracleDates = new SBOracleDates();

            // The system date must be all digits in the same CCYYMMDD form as the input for the
            // numeric comparison to mean anything.
            String currentDate = oracleDates.getSystemsDate();

            // If either string is not all digits, no comparison is made and the result stays
            // false.
            if( isNumericValue(currentDate) &&  isNumericValue(date) ) {
                long longCurrentDate = Long.parseLong(currentDate);
                long longDate = Long.parseLong(date);

                // Comparing the dates as numbers works because both are CCYYMMDD; an equal value
                // counts as valid, so today's date passes.
                if( longCurrentDate <= longDate ){
                    futureDate = true;
                }
            }

        } catch (Exception e) {
            // Exceptions, including ones from reading the system date, are printed and leave the
            // result false.
            e.printStackTrace();
        }

        return futureDate;
    }

}
