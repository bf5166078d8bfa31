/*
 * Gathers the data for an interim bag audit print. Pages are bag detail models kept in insertion
 * order and keyed by slot 0. Cash, cheque and voucher summaries are grouped per page number string
 * in three maps, and a separate flat collection holds detail rows. Readers walk each group with
 * ModelCollection's own cursor.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;

public class ListAuditIntBagLogs extends AbstractModelList
{
	public static final String BATCH_NO = "BATCH-NO";
	private HashMap map_cash = new HashMap();
	private HashMap map_cheques = new HashMap();
	private HashMap map_vouchers = new HashMap();
	private ModelCollection bag_details;
	/**
	 * Starts empty rather than null so getPages always has an array to wrap.
	 */
	private BagDetailsModel[] map_page = new BagDetailsModel[0];
	public ListAuditIntBagLogs()
	{

	}
	public void init()
	{

	}
	/**
	 * Replaces the page whose slot 0 matches m's ignoring case, keeping its position; otherwise
	 * copies the pages into an array one longer and appends m.
	 */
	public void addPage(BagDetailsModel m)
	{
		String pageNo = (String)m.getData(0);
		boolean found = false;
		for(int i = 0; i < map_page.length; i++)
		{
			if(pageNo.equalsIgnoreCase((String)map_page[i].getData(0)))
			{
				map_page[i] = m;
				found = true;
				break;
			}
		}
		if(!found)
		{
			BagDetailsModel[] tmpPages = map_page;
			map_page = new BagDetailsModel[tmpPages.length + 1];
			System.arraycopy(tmpPages, 0, map_page, 0, tmpPages.length);
			map_page[tmpPages.length] = m;
		}
	}
	public Iterator getPages()
	{
		// Wraps the array current at call time: a later append builds a new array this iterator
		// never sees, while a replacement writes into it in place.
		return Arrays.asList(map_page).iterator();
	}
	public void addDetailModel(BagDetailsModel m)
	{
		if(bag_details == null)
		{
			bag_details = new ModelCollection();
		}
		bag_details.add(m);
	}
	public ModelCollection getDetailsModel()
	{
		if(bag_details != null)
		{
			return bag_details;
		}
		else
		{
			return null;
		}
	}
	public void addCashDetails(String pageNo, CashDetailsModel m)
	{
		// Lookups use the exact page string, so unlike addPage the case of pageNo matters;
		// getCashDetails returns null for a page with nothing added.
		ModelCollection data = (ModelCollection)map_cash.get(pageNo);
		if(data == null)
		{
			data = new ModelCollection();
			map_cash.put(pageNo, data);
		}
		data.add(m);
	}

	public ModelCollection getCashDetails(String pageNo)
	{
		ModelCollection current = (ModelCollection)map_cash.get(pageNo);
		return current;
	}
	//cheques
	public void addChequesDetails(String pageNo, ChequeDetailsModel m)
	{
		ModelCollection data = (ModelCollection)map_cheques.get(pageNo);
		if(data == null)
		{
			data = new ModelCollection();
			map_cheques.put(pageNo, data);
		}
		data.add(m);
	}

	public ModelCollection getChequesDetails(String pageNo)
	{
		ModelCollection current = (ModelCollection)map_cheques.get(pageNo);
		return current;
	}
	//vouchers
	public void addVouchersDetails(String pageNo, VoucherDetailsModel m)
	{
		ModelCollection data = (ModelCollection)map_vouchers.get(pageNo);
		if(data == null)
		{
			data = new ModelCollection();
			map_vouchers.put(pageNo, data);
		}
		data.add(m);
	}
	public ModelCollection getVouchersDetails(String pageNo)
	{
		ModelCollection current = (ModelCollection)map_vouchers.get(pageNo);
		return current;
	}
	public void initUserParams()
	{
	}
	public Object get(int row, int column)
	{

		return null;
	}
	public Object get(int index)
	{
		return null;
	}
	public List getAll()
	{
		return null;
	}
	/**
	 * A Vector with one read cursor shared by every reader; next returns null once the cursor
	 * reaches size, and pushNext steps back so the last element comes again, so call it only after
	 * next returned an element.
	 */
	public class ModelCollection extends Vector
	{
		private int currentIndex;
		public Object next()
		{
			if(hasNext())
			{
				return super.get(currentIndex++);
			}
			else
			{
				return null;
			}
		}
		public boolean hasNext()
		{
			return currentIndex < size();
		}
		public void pushNext()
		{
			currentIndex--;
		}
		public void reset()
		{
			currentIndex = 0;
		}
	}
}
