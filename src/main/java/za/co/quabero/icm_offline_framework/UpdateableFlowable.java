package za.co.quabero.icm_offline_framework;

/**
 * Interface implemented by flows that update the values of a specific batch.
 */
public interface UpdateableFlowable extends Flowable {
	 /**
	  * Returns a java POJO class representing the specific batch class.
	  */
	public abstract Object getBatchClass();
}
