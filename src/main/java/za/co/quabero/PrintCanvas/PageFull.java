package za.co.quabero.PrintCanvas;

/*
 * Exception class : PageFull
 * indicates that the current page has been filled with data.
 */
public class PageFull extends Exception
{
}
