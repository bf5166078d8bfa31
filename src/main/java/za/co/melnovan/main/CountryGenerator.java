/*
 * Keeps one static country table in which each entry joins a name and a dialling code with a
 * comma, so "South Africa,27" splits at the comma into "South Africa" and "27". The class has no
 * instance state, and the getter and setter read and write the same static field, so every caller
 * shares one array. Nothing here parses, sorts, de-duplicates or checks entries. The field is
 * public and not final, so code can reassign it or change its elements without going through
 * either method.
 */
package za.co.melnovan.main;

/**
 * Holds the country list as "name,dialling code" strings that callers split at the comma.
 */
public class CountryGenerator
{
   
    /**
     * Entries are neither sorted nor unique by code: several share code 1, some carry 0, and one
     * name contains a tab before the comma.
     */
    public static String[] countryList = {"Andorra,376","Afghanistan,93","Antigua & Barbuda,1","Albania,355","Armenia,374","Angola,244","Antarctica,672","Algeria,213","Argentina,54","Austria,43",
            "Australia,61","Aruba,297","Azerbaijan,994","Bosnia-&- Herzegovina,387","Barbados,1","Bangladesh,880","Belgium,32","Burkina Faso,226","Bulgaria,359","Bahrain,973",
            "Burundi,257","Benin,229","Bermuda,1","Brunei Darussalam,673","Bolivia,591","Brazil,55","Bahamas,1","Bhutan,975","Botswana,267","Belarus,375","Belize,501",
            "Canada,1","Congo Democratic Republic,243","Central African Republic,236","Congo,243","Cote D'Ivoire,225","Chile,56","Cameroon,237","Chad,235","China,86","Colombia,57","Costa Rica,506","Cuba,53","Cape Verde,238","Cyprus,357","Czech Republic,420","Djibouti,253","Denmark,45","Dominica,1","Dominican Republic,1","Ecuador,593","Estonia,372","Egypt,20","Eritrea,291","Ethiopia,251",
            "Finland,358","Fiji,679","Faroe Islands,298","France,33","French Guiana,954","French Southern Territories,0","Gabon,241","Grenada,1","Georgia,995","Germany,49","Ghana,233","Gambia,220","Guinea,224","Guadaloupe,590","Equatorial Guinea,240","Greece,30","Guatemala,502","Guinea-Bissau,245","Guyana,592","Honduras,504","Croatia,385","Haiti,509","Hungary,36","Indonesia,62","Ireland,353","Israel,972","India,91",
            "British Indian Ocean,246","Iraq,964","Iran,0","Iceland,354","Italy,39","Jersey,0","Jamaica,1","Jordan,962","Japan,81","Kenya,254","Kyrgstan,996","Cambodia,855","Kiribati,686","Comoros,269","Saint Kitts-&-Nevis,1","Korea DPRK\t,850","Korea Republic Of,82","Kuwait,965","Kazakhstan,7","Laos,856","Lebanon,961","Saint Lucia,1","Liechtenstein,423","Sri Lanka,94","Liberia,231","Lesotho,266","Lithuania,370","LuxemborgG,352","Latvia,371","Libyan,218","Morocco,212","Monaco,377",
            "Moldova,373","Montenegro,382","Madagascar,261","Macedonia,389","Mali,223","Myanmar,95","Mongolia,976","Macau,853","Martinique,596","Mauritania,222","MontSerrat,1","Mauritius,230","Maldives,960","Malawi,265","Mexico,52","Malaysia,60","Mozambique,258","Micronesia,691","Namibia,264","Niger,227","Nigeria,234","Nicaragua,505","Netherlands,31",
            "Norway,47","Nepal,977","New Zealand,64","Oman,968","Panama,507","Peru,51","Papua New Guinea,675","Philippines,63","Pakistan,92","Poland,48","Palestine,970","Portugal,351","Palau,680",
            "Paraguay,595","Qatar,974","Reunion,262","Romania,40","Serbia,381","Russia,7","Rwanda,250","Saudi Arabia,966","Spain,34","Solomon Islands,677","Seychelles,248","Sudan,249","Sweden,46",
            "Saint Helena,290","Slovenia,386","Slovakia,421","Sierra Leone,232","San Mariono,378","Snenegal,221","Somalia,252","Suriname,597","Switzerland,41","Sao Tome-&-Principe,239","El Salvador,503","Syria,963","Swaziland,268",
            "Togo,228","Thailand,66","Tajikistan,992","East Timor,670","TurkMenistan,993","Tunisia,216","Turkey,90","Trinidad-&-Tobago,1","Taiwan,886","Tanzania,255","Ukraine,380","Uganda,256",
            "United Arab Emirates,971","United Kingdom,44","United States,1","Uruguay,598","Uzbekistan,998","Snt Vnct-&-Grenadies,1","Venezuela,58","Vietnam,84","Vanuatu,678","Western Sahara,0",
            "Yemen,967","South Africa,27","Zambia,260","Zimbabwe,263"};

	/**
	 * Returns the live array rather than a copy, so writing an element of the result changes what
	 * every later caller sees. If setCountryList was given null, this returns null.
	 */
	public static String[] getCountryList() {
		return countryList;
	}

	/**
	 * Replaces the shared array for all callers; the getter returns that same array, so changes
	 * made through it are seen everywhere.
	 */
	public static void setCountryList(String[] countryList) {
		// Stores the given reference as is, without copying or checking it. Later changes the
		// caller makes to its own array show through here, and passing null leaves the table null
		// for every reader.
		CountryGenerator.countryList = countryList;
	}
}
