package za.co.quabero.common.util.compression;

/** Deflater interface*/
public interface Deflater
{

	/** Compression Ratio is Best*/
	public static final int BEST = 0;

	/** Compression Ratio is Store*/
	public static final int STORE = 1;

	/** Compression Ratio is Default*/
	public static final int DEFAULT = 2;

	/**
		* Compresses the data passed in
		*
		* @param data : byte[] data to compress
		* @param ratio : compression ratio
		* @return byte[] compressed data
		*/
	public abstract byte[] deflate(byte[] data, int ratio);

	/**
		* Compresses the data passed in
		*
		* @param data : byte[] data to compress
		* @return byte[] compressed data
		*/
	public abstract byte[] deflate(byte[] data);
}
