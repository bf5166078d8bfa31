package za.co.quabero.icm_model.views;

// Interface to which listeners of a CFC batch header GUI will adhere to support
// the actions triggered from the view.
public interface CFCBatchHeaderViewCntrl

{

	  //Creates a batch header.
	  public void CFCBatchHeaderCreate();

	  //Modifies a batch header.
	  public void CFCBatchHeaderModify();


    //Deletes the CFC Batch Header Object...
    public void CFCBatchHeaderDelete();


    //Selects all batch headers.
    public void selectAll();

}
