package za.co.quabero.common.util.compression;

/** Factory for deflaters and expanders*/
public class DefExFactory
{

	/** instance*/
	static DefExFactory factory;

	/**
		*
		* @return a static instance of itself
		*/
	public static DefExFactory getInstance()
	{
		// The instance is created lazily on first call with no synchronization, so two threads
		// racing here may each build one.
		if(factory == null)
			factory = new DefExFactory(); return factory;
	}

	/**
		* Gets an instance of ZipDeflater
		*
		* @return an instance of ZipDeflater
		*/
	public Deflater getDeflator()
	{
		return new ZipDeflater();
	}

	/**
		* Gets an instance of ZipExpander
		*
		* @return an instance of ZipExpander
		*/
	public Expander getExpander()
	{
		return new ZipExpander();
	}
}
