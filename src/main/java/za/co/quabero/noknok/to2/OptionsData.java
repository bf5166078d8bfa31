package za.co.quabero.noknok.to2;

import java.io.Serializable;

/**
 * Options of an out-of-band request; the client sends none, so it carries nothing.
 */
public class OptionsData implements Serializable {

	private static final long serialVersionUID = 1L;
}
