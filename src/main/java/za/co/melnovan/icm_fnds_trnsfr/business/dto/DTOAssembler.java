/*
 * Converts payment-domain objects into transfer objects through overloads of one static method
 * name, chosen by the argument's declared type. A batch is converted by dispatching each of its
 * deals to the beneficiary, CFC or ZAR converter. Each deal converter first renumbers its BOP
 * details and their import details in place on the domain object. It then turns each BOP detail
 * into a DTO through the BOP-detail converter, which builds the category info and import detail
 * DTOs beneath it. Null inputs raise AssemblerException, except a null batch, which yields null.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import java.util.ArrayList;
import java.util.Iterator;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ImportDetail;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BOPCatInfo;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_Batch;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BatchHeader;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BatchTrailer;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BeneficiaryDetail;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BopDetail;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_CFCDeal;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZARDeal;

public class DTOAssembler {

	public static String EMPTY_STRING = "";

	/**
	 * 
	 * Construct a BeneficiaryDetailsDTO using the beneficiary detail
	 * 
	 * @param p_beneficiary
	 * @return
	 * @throws AssemblerException
	 *             when the beneficiary detail is null
	 */
	public static BeneficiaryDetailsDTO convertToDTO(MBOP_BeneficiaryDetail p_beneficiary) throws AssemblerException {

		BeneficiaryDetailsDTO beneficiaryDetailsDTO = null;

		// A null beneficiary is rejected with AssemblerException, never returned as null.
		if (null != p_beneficiary) {
			beneficiaryDetailsDTO = new BeneficiaryDetailsDTO(p_beneficiary);
		} else {
			throw new AssemblerException("failed to create BeneficiaryDetails transfer Object");
		}

		return beneficiaryDetailsDTO;
	}

	/**
	 * 
	 * Construct a CFCDealDTO using the CFC deal, renumbering its BOP and
	 * import details
	 * 
	 * @param p_cFCDeal
	 * @return
	 * @throws AssemblerException
	 *             when the deal is null
	 */
	public static CFCDealDTO convertToDTO(MBOP_CFCDeal p_cFCDeal) throws AssemblerException {

		CFCDealDTO cFCDealDTO = null;

		// These start empty so the merge loop below can fill each one from the first BOP detail
		// that has a non-blank value.
		String customsClientNumber = "";
		String taxNumber = "";
		String vatNumber = "";
		String exchangeControlNumber = "";
		String companyRegistrationNumber = "";
		String taxClearanceCertificateNumber = "";
		ArrayList transactionBOPDetailsDTOList = new ArrayList();
		if (null != p_cFCDeal) {

			// BOP sequence numbers restart at 1 for each deal and follow list order, whatever
			// values the details held before.
			int cnt = 1;
			// The cast requires the deal to hold an ArrayList (or null); any other List type
			// throws ClassCastException.
			ArrayList transactionBOPDetails = (ArrayList) p_cFCDeal.getTransactionBOPDetails();
			ArrayList result = new ArrayList();
			if (null != transactionBOPDetails && transactionBOPDetails.size() > 0) {
				for (Iterator it = transactionBOPDetails.iterator(); it.hasNext();) {

					MBOP_BopDetail p_bopDetail = (MBOP_BopDetail) it.next();
					System.out.println("BOP sequence before :" + p_bopDetail.getBopSequenceNumber());
					// This changes the caller's domain object, not a copy. For example, three
					// details numbered 5, 9 and 12 become "1", "2" and "3".
					p_bopDetail.setBopSequenceNumber(cnt + "");
					System.out.println("BOP sequence after :" + p_bopDetail.getBopSequenceNumber());

					p_bopDetail.getBopCatInfo().getImportDetailList();

					// Every BOP detail must have non-null category info, or this line throws
					// NullPointerException.
					ArrayList importDetailDTOList = (ArrayList) p_bopDetail.getBopCatInfo().getImportDetailList();
					ArrayList importDetailDTOList_new = new ArrayList();

					if (null != importDetailDTOList && importDetailDTOList.size() > 0) {

						ArrayList importDetailDTOs = new ArrayList();

						// Import numbering restarts at 1 within each BOP detail.
						int cnt_import = 1;
						for (Iterator it1 = importDetailDTOList.iterator(); it1.hasNext();) {
							ImportDetail p_imDetail = null;
							// If an element is not an ImportDetail, the cast failure is caught and
							// printed and the element is left out. A null element is also left
							// out, and neither consumes a number. For example, [A, null, B]
							// becomes [A as "1", B as "2"].
							try {
								p_imDetail = (ImportDetail) it1.next();
							} catch (Exception e) {
								e.printStackTrace();
							}

							if (null != p_imDetail) {
								System.out.println("Import sequence before :" + p_imDetail.getSequenceNumber());
								p_imDetail.setSequenceNumber(cnt_import + "");
								System.out.println("Import sequence before :" + p_imDetail.getSequenceNumber());
								importDetailDTOList_new.add(p_imDetail);
								cnt_import++;
							}

						}

						// Now set import detail list
						p_bopDetail.getBopCatInfo().setImportDetailList(importDetailDTOList_new);

					}

					// The same detail objects are collected in their original order, so the
					// rebuilt list matches the old one apart from dropped import elements.
					result.add(p_bopDetail);
					cnt++;

				}

				// The list is written back only when it was non-empty; an empty or null list is
				// left untouched.
				p_cFCDeal.setTransactionBOPDetails(result);
			}

			transactionBOPDetails = (ArrayList) p_cFCDeal.getTransactionBOPDetails();
			// Company registration, tax and VAT numbers are seeded from the deal itself. The
			// customs client number and tax clearance certificate number start empty.
			companyRegistrationNumber = p_cFCDeal.getCompanyRegistrationNumber();
			taxNumber = p_cFCDeal.getTaxNumber();
			vatNumber = p_cFCDeal.getVatNumber();
			if (null != transactionBOPDetails && transactionBOPDetails.size() > 0) {
				for (Iterator it = transactionBOPDetails.iterator(); it.hasNext();) {
					MBOP_BopDetail p_bopDetail = (MBOP_BopDetail) it.next();
					// This resolves to the BOP-detail overload; its AssemblerException passes
					// straight out of this method.
					BopDetailDTO bopDetailDTO = convertToDTO(p_bopDetail);
					// Each field keeps its current value when non-blank, otherwise it takes this
					// detail's value. A deal value therefore wins, and failing that the first
					// detail with a non-blank value wins. For example, a blank deal tax number
					// with details holding "" then "123" ends as "123".
					customsClientNumber = ((null != customsClientNumber) && (customsClientNumber.trim().length() != 0))
							? customsClientNumber : bopDetailDTO.getCustomsClientNumber();
					companyRegistrationNumber = ((null != companyRegistrationNumber)
							&& (companyRegistrationNumber.trim().length() != 0)) ? companyRegistrationNumber
									: bopDetailDTO.getCompanyRegistrationNumber();
					taxNumber = ((null != taxNumber) && (taxNumber.trim().length() != 0)) ? taxNumber
							: bopDetailDTO.getTaxNumber();
					vatNumber = ((null != vatNumber) && (vatNumber.trim().length() != 0)) ? vatNumber
							: bopDetailDTO.getVatNumber();
					taxClearanceCertificateNumber = ((null != taxClearanceCertificateNumber)
							&& (taxClearanceCertificateNumber.trim().length() != 0)) ? taxClearanceCertificateNumber
									: bopDetailDTO.getTaxClearanceCertificateNumber();
					transactionBOPDetailsDTOList.add(bopDetailDTO);
				}
			}

			// The constructor copies the deal's fields. The lines after it override the merged
			// identifiers and swap in the DTO list in place of the domain list.
			cFCDealDTO = new CFCDealDTO(p_cFCDeal);
			cFCDealDTO.setCustomsClientNumber(customsClientNumber);
			cFCDealDTO.setTaxNumber(taxNumber);
			cFCDealDTO.setVatNumber(vatNumber);
			cFCDealDTO.setTaxClearanceCertificateReference(taxClearanceCertificateNumber);
			cFCDealDTO.setCompanyRegistrationNumber(companyRegistrationNumber);
			cFCDealDTO.setTransactionBOPDetails(transactionBOPDetailsDTOList);

			// A null or blank exchange-control reference falls back to the authorised dealer
			// internal or SARB application number, written to both reference fields.
			String exconRefNo = p_cFCDeal.getExconrefNumber();
			if ((exconRefNo == null || (exconRefNo.trim().length() == 0))) {
				cFCDealDTO.setExconRefNo(p_cFCDeal.getAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber());
				cFCDealDTO.setExconReferenceNumber(
						p_cFCDeal.getAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber());
			}



		} else {
			// A null deal is rejected with AssemblerException.
			throw new AssemblerException("failed to create CFCDeal transfer Object");
		}

		return cFCDealDTO;
	}

	public static BopDetailDTO convertToDTO(MBOP_BopDetail p_bopDetail) throws AssemblerException {

		BopDetailDTO bopDetailDTO = null;

		if (null != p_bopDetail) {
			// The category is converted first, so a detail with null category info fails with
			// AssemblerException before its DTO is built.
			BOPCatInfoDTO bopCatInfoDTO = convertToDTO(p_bopDetail.getBopCatInfo());
			bopDetailDTO = new BopDetailDTO(p_bopDetail);

			// Set Loan tenor in reserve bank format
			bopDetailDTO.setLoanTenor(getReserveBankDateFormat(bopDetailDTO.getLoanTenor()));

			// The converted category, with its import detail and third-party DTOs, is attached
			// after the constructor runs.
			bopDetailDTO.setBopCatInfo(bopCatInfoDTO);

		} else {
			throw new AssemblerException("failed to create BopDetail transfer Object");
		}

		return bopDetailDTO;

	}

	public static ImportDetailDTO convertToDTO(ImportDetail p_importDetail) throws AssemblerException {
		ImportDetailDTO importDetailDTO = null;

		if (null != p_importDetail) {
			// A null import detail raises AssemblerException. The category converter catches that
			// and skips the element.
			importDetailDTO = new ImportDetailDTO(p_importDetail);
		} else {
			throw new AssemblerException("failed to create ImportDetail transfer object");
		}

		return importDetailDTO;
	}

	/**
	 * Follows the same steps as the CFC deal conversion: in-place renumbering, conversion and
	 * merging of BOP details, then the exchange-control fallback.
	 */
	public static ZARDealDTO convertToDTO(MBOP_ZARDeal p_zARDeal) throws AssemblerException {

		ZARDealDTO zarDealDTO = null;

		String customsClientNumber = "";
		String taxNumber = "";
		String vatNumber = "";
		String exchangeControlNumber = "";
		String companyRegistrationNumber = "";
		String taxClearanceCertificateNumber = "";
		ArrayList transactionBOPDetailsDTOList = new ArrayList();
		if (null != p_zARDeal) {

			int cnt = 1;
			ArrayList transactionBOPDetails = (ArrayList) p_zARDeal.getTransactionBOPDetails();
			ArrayList result = new ArrayList();
			if (null != transactionBOPDetails && transactionBOPDetails.size() > 0) {
				for (Iterator it = transactionBOPDetails.iterator(); it.hasNext();) {

					MBOP_BopDetail p_bopDetail = (MBOP_BopDetail) it.next();
					System.out.println("BOP sequence before :" + p_bopDetail.getBopSequenceNumber());
					// As for CFC deals, the caller's BOP details are renumbered from 1 in list
					// order.
					p_bopDetail.setBopSequenceNumber(cnt + "");
					System.out.println("BOP sequence after :" + p_bopDetail.getBopSequenceNumber());

					p_bopDetail.getBopCatInfo().getImportDetailList();

					ArrayList importDetailDTOList = (ArrayList) p_bopDetail.getBopCatInfo().getImportDetailList();
					ArrayList importDetailDTOList_new = new ArrayList();

					if (null != importDetailDTOList && importDetailDTOList.size() > 0) {

						ArrayList importDetailDTOs = new ArrayList();

						int cnt_import = 1;
						for (Iterator it1 = importDetailDTOList.iterator(); it1.hasNext();) {
							ImportDetail p_imDetail = null;
							try {
								p_imDetail = (ImportDetail) it1.next();
							} catch (Exception e) {
								e.printStackTrace();
							}

							if (null != p_imDetail) {
								System.out.println("Import sequence before :" + p_imDetail.getSequenceNumber());
								p_imDetail.setSequenceNumber(cnt_import + "");
								System.out.println("Import sequence before :" + p_imDetail.getSequenceNumber());
								importDetailDTOList_new.add(p_imDetail);
								cnt_import++;
							}

						}

						// Now set import detail list
						p_bopDetail.getBopCatInfo().setImportDetailList(importDetailDTOList_new);

					}

					result.add(p_bopDetail);
					cnt++;

				}

				p_zARDeal.setTransactionBOPDetails(result);
			}

			transactionBOPDetails = (ArrayList) p_zARDeal.getTransactionBOPDetails();
			companyRegistrationNumber = p_zARDeal.getCompanyRegistrationNumber();
			taxNumber = p_zARDeal.getTaxNumber();
			vatNumber = p_zARDeal.getVatNumber();
			// Deal-level registration, tax and VAT numbers take priority. Otherwise the first BOP
			// detail with a non-blank value supplies each identifier.
			if (null != transactionBOPDetails && transactionBOPDetails.size() > 0) {
				for (Iterator it = transactionBOPDetails.iterator(); it.hasNext();) {
					MBOP_BopDetail p_bopDetail = (MBOP_BopDetail) it.next();
					BopDetailDTO bopDetailDTO = convertToDTO(p_bopDetail);
					customsClientNumber = ((null != customsClientNumber) && (customsClientNumber.trim().length() != 0))
							? customsClientNumber : bopDetailDTO.getCustomsClientNumber();
					companyRegistrationNumber = ((null != companyRegistrationNumber)
							&& (companyRegistrationNumber.trim().length() != 0)) ? companyRegistrationNumber
									: bopDetailDTO.getCompanyRegistrationNumber();
					taxNumber = ((null != taxNumber) && (taxNumber.trim().length() != 0)) ? taxNumber
							: bopDetailDTO.getTaxNumber();
					vatNumber = ((null != vatNumber) && (vatNumber.trim().length() != 0)) ? vatNumber
							: bopDetailDTO.getVatNumber();
					taxClearanceCertificateNumber = ((null != taxClearanceCertificateNumber)
							&& (taxClearanceCertificateNumber.trim().length() != 0)) ? taxClearanceCertificateNumber
									: bopDetailDTO.getTaxClearanceCertificateNumber();
					transactionBOPDetailsDTOList.add(bopDetailDTO);
				}
			}

			zarDealDTO = new ZARDealDTO(p_zARDeal);
			zarDealDTO.setCustomsClientNumber(customsClientNumber);
			zarDealDTO.setTaxNumber(taxNumber);
			zarDealDTO.setVatNumber(vatNumber);
			zarDealDTO.setTaxClearanceCertificateReference(taxClearanceCertificateNumber);
			zarDealDTO.setCompanyRegistrationNumber(companyRegistrationNumber);
			zarDealDTO.setTransactionBOPDetails(transactionBOPDetailsDTOList);

			String exconRefNo = p_zARDeal.getExconrefNumber();
			// A blank reference is replaced by the authorised dealer internal or SARB application
			// number on both reference fields.
			if ((exconRefNo == null || (exconRefNo.trim().length() == 0))) {
				zarDealDTO.setExconRefNo(p_zARDeal.getAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber());
				zarDealDTO.setExconReferenceNumber(
						p_zARDeal.getAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber());
			}



		} else {
			throw new AssemblerException("failed to create BopDetail transfer Object");
		}

		return zarDealDTO;
	}

	public static BOPCatInfoDTO convertToDTO(MBOP_BOPCatInfo p_BOPCatInfo) throws AssemblerException {
		BOPCatInfoDTO bopCatInfoDTO = null;
		if (null != p_BOPCatInfo) {
			bopCatInfoDTO = new BOPCatInfoDTO(p_BOPCatInfo);

			// The import list must be an ArrayList or null for this cast to succeed.
			ArrayList importDetailDTOList = (ArrayList) p_BOPCatInfo.getImportDetailList();

			if (null != importDetailDTOList && importDetailDTOList.size() > 0) {

				ArrayList importDetailDTOs = new ArrayList();
				for (Iterator it = importDetailDTOList.iterator(); it.hasNext();) {
					ImportDetailDTO importDetailDTO = null;
					// A failed conversion of one element, such as a wrong type or a null element,
					// is printed and that element skipped. For example, [A, null] yields one DTO.
					try {
						importDetailDTO = convertToDTO(
								(za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ImportDetail) it.next());
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (null != importDetailDTO) {
						importDetailDTOs.add(importDetailDTO);
					}
				}

				// The DTO's import list is set only when the source list is non-empty.
				bopCatInfoDTO.setImportDetailDTOList(importDetailDTOs);

			}

			// Third-party details are optional; the DTO's third-party field is set only when the
			// source has one.
			if (null != p_BOPCatInfo.getThirdParty()) {
				bopCatInfoDTO.setThirdPartyDTO(new ThirdPartyDTO(p_BOPCatInfo.getThirdParty()));
			}

		} else {
			throw new AssemblerException("failed to create BOPCatInfo transfer Object");
		}

		return bopCatInfoDTO;
	}

	public static BatchDTO convertToDTO(MBOP_Batch batch) throws AssemblerException {
		BatchDTO batchDTO = null;
		ArrayList deals = new ArrayList();

		// Any exception here, including AssemblerException from the nested converters and cast
		// failures, is printed and rethrown as one generic AssemblerException.
		try {

			// A null batch skips conversion and the method returns null without throwing.
			if (batch != null) {
				batchDTO = new BatchDTO(batch);
				HeaderDTO header = null;
				TrailerDTO trailer = null;

				// Only payment batches get a header and trailer, and both must exist. A missing
				// one throws AssemblerException, which the outer catch turns into a batch failure.
				if (batchDTO.isPaymentBatch()) {
					header = DTOAssembler.convertToDTO(batch.getHeader());
					trailer = DTOAssembler.convertToDTO(batch.getTrailer());
					batchDTO.setHeader(header);
					batchDTO.setTrailer(trailer);
				}

				// The beneficiary check comes first, then CFC; any other batch type is treated as
				// holding ZAR deals.
				if (batchDTO.isBeneficiaryBatch()) {

					// The unchecked casts assume every deal matches the batch type. A mismatched
					// element throws ClassCastException in the loop, and the catch below turns it
					// into a batch failure.
					ArrayList<MBOP_BeneficiaryDetail> beneficiaryDeals = (ArrayList<MBOP_BeneficiaryDetail>) batch
							.getDeals();
					for (MBOP_BeneficiaryDetail deal : beneficiaryDeals) {
						BeneficiaryDetailsDTO beneficiaryDetailsDTO = DTOAssembler.convertToDTO(deal);
						deals.add(beneficiaryDetailsDTO);
					}

				} else if (batchDTO.isCfcBatch()) {

					ArrayList<MBOP_CFCDeal> cfcDeals = (ArrayList<MBOP_CFCDeal>) batch.getDeals();
					for (MBOP_CFCDeal dcf : cfcDeals) {
						CFCDealDTO cFCDealDTO = DTOAssembler.convertToDTO(dcf);
						deals.add(cFCDealDTO);
					}

				} else {
					ArrayList<MBOP_ZARDeal> zarDeals = (ArrayList<MBOP_ZARDeal>) batch.getDeals();
					for (MBOP_ZARDeal dzar : zarDeals) {
						ZARDealDTO zARDealDTO = DTOAssembler.convertToDTO(dzar);
						deals.add(zARDealDTO);
					}

				}

				// The converted deals keep the batch's original order.
				batchDTO.setDeals(deals);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new AssemblerException("Failed to assemble Batch Entity Object");
		}

		return batchDTO;
	}

	private static TrailerDTO convertToDTO(MBOP_BatchTrailer p_trailer) throws AssemblerException {
		TrailerDTO trailerDTO = null;

		if (null != p_trailer) {
			trailerDTO = new TrailerDTO(p_trailer);
		} else {
			throw new AssemblerException("failed to create BOPCatInfo  transfer Object");
		}
		return trailerDTO;
	}

	private static HeaderDTO convertToDTO(MBOP_BatchHeader p_header) throws AssemblerException {
		HeaderDTO headerDTO = null;

		if (null != p_header) {
			headerDTO = new HeaderDTO(p_header);
		} else {
			throw new AssemblerException("failed to create BOPCatInfo  transfer Object");
		}
		return headerDTO;
	}

	/**
	 * Returns the argument unchanged, or an empty string when it is null.
	 */
	public static String ensureNonNullString(String p_string) {
		String nonNullStr = "";

		if (null != p_string) {
			nonNullStr = p_string;
		} else {
			nonNullStr = "";
		}
		return nonNullStr;
	}

	/**
	 * @param date
	 *            - date in ccyymmdd format
	 * @return date in ccyy-mm-dd format if valid format, else the date as
	 *         given, or an empty String if date is null
	 */
	public static String getReserveBankDateFormat(String date) throws IllegalArgumentException {
		String reserveBankDateFormat = date;

		// Only an input of exactly eight characters after trimming is reformatted. Any other
		// length is returned as given, without trimming.
		if (null != date && date.trim().length() == 8) {
			date = date.trim();
			try {
				// The parse validates that the string is numeric. A non-numeric value is printed
				// and the original untrimmed input returned, for example "1234567X" comes back as
				// is.
				Integer.parseInt(date);
				String yy = date.substring(0, 4);
				String mm = date.substring(4, 6);
				String dd = date.substring(6, 8);
				// For example, "12345678" becomes "1234-56-78".
				reserveBankDateFormat = yy + "-" + mm + "-" + dd;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		// A null input ends here as an empty string, so callers never receive null.
		if (null == reserveBankDateFormat) {
			reserveBankDateFormat = "";
		}

		return reserveBankDateFormat;
	}
}
