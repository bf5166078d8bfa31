package za.co.melnovan.main;

/**
 * A country of the CountryGenerator list, built from its "name,dialling code" entry. The index
 * is the country's position in the combo box that lists it.
 */
public class Country
{
	private String name;
	private String code;
	private int index;

	public Country(String nameAndCode)
	{
		int comma = nameAndCode.indexOf(',');
		name = nameAndCode.substring(0, comma);
		code = nameAndCode.substring(comma + 1);
	}

	public String getName()
	{
		return name;
	}

	public String getCode()
	{
		return code;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}
}
