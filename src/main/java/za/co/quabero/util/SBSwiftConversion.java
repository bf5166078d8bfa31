package za.co.quabero.util;

/****************************************************************************************************/
/****************************************************************************************************/
/****************************************************************************************************/
/****************************************************************************************************/

public class SBSwiftConversion
  // Utility to help with SWIFT type field prefixes ("/" and "//").

  {


/****************************************************************************************************/

  public int getFieldType( String strFieldName)
    {
      // Determine the field type by reference to field title text
      int iType = 0;

      // "//" must be checked before "/", because every "//" name also starts with "/".
      if ( strFieldName.startsWith ("//"))
        iType = 2;
      else if ( strFieldName.startsWith ("/"))
        iType = 1;


      return iType;
    }


/****************************************************************************************************/

  public String formatField( String strFieldValue, int iType)
    {
      // Format the field argument according to type of field

      String strRC = strFieldValue;

      // For example, "ABC" with type 2 gives "//ABC". Unknown types return the value unchanged.
      switch (iType)
        {
          case 1: // Value must be prepended by "/"

            strRC = "/" + strRC;
            break;

          case 2: // Value must be prepended by "//"

            strRC = "//" + strRC;
            break;

          default:
            break;

        } // end, switch...


      return strRC;
    }



/****************************************************************************************************/
/****************************************************************************************************/
/****************************************************************************************************/
public String unFormatField( String strFieldValue, int iType)
    {
        // Strip field argument of field type indicators according to type of field

        String strRC = strFieldValue;

        // Strips 1 or 2 leading characters without checking them. "//ABC" with type 2 gives "ABC".
        // A value shorter than the count throws StringIndexOutOfBoundsException.
        switch (iType)
        {
            case 1:

                strRC = strRC.substring( 1);
                break;

            case 2:

                strRC = strRC.substring (2);
                break;

            default:
                break;

        } // end, switch...

        return strRC;
    }
/****************************************************************************************************/
/****************************************************************************************************/
/****************************************************************************************************/

  } // SBSwiftConversion
