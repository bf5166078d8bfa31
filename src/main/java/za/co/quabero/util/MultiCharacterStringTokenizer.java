package za.co.quabero.util;

/**
 * Splits a string on a delimiter of one or more characters.
 */

public class MultiCharacterStringTokenizer {


	String data = null;
	String token = null;
	int counter = 0;


	public static void main (String[] args) {
		String data = "DataWrapper<'>NULL<'>172.18.120.140:TERM0000001<'>OPR01<'>        <'>NULL<'>za.co.quabero.orb.    SBParams<'>NULL<'>SIGNONP<'>NULL<'>USR01<'>N VALID USER & OPERATOR COMBINATIONS<'>0<'>0<'>NULL<'>NULL<'>USER<'>USR01   <'>OPER<'>OPR01   <'>";
		String token = "<'>";
		MultiCharacterStringTokenizer s = new MultiCharacterStringTokenizer ( data , token);
		while (s.hasMoreTokens()) {
			System.out.println(s.nextToken());
		}
	}


	public MultiCharacterStringTokenizer (String data, String token) {
		this.data = data;
		this.token = token;
	}


	public String nextToken() {
		int iNextCounter = -1;
		int iTokenLength = token.length();
		// Searches from just past the previous delimiter.
		iNextCounter = data.indexOf(token,counter); //locate the next occurrence of the token found within the data

		// With no delimiter left, the rest of the data is the last token.
		if (iNextCounter == -1){ // could not locate token in remaining data, assume last record
			iNextCounter = data.length(); // set it to length of data (if you leave it at -1 you will get an exception)
		}
		String ret = data.substring(counter,iNextCounter); // the data block up to the token
		// Skips the delimiter. Example: "a<'>b" with "<'>" gives "a", then counter 4, then "b".
		counter = iNextCounter+iTokenLength;
		return ret;
	}


	public boolean hasMoreTokens() {
		// A trailing delimiter yields no empty final token, but two delimiters in a row give an
		// empty token. An empty string has no tokens.
		if (counter >= data.length()) {
			return false;
		}
		return true;
	}
}
