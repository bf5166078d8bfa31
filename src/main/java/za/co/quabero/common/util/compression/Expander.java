package za.co.quabero.common.util.compression;

/** Expander interface*/
public interface Expander
{
	/**
		* Expands specified data
		*
		* @param data : byte[] data to expand
		* @return expanded data
		*/
	public abstract byte[] expand(byte[] data);
}
