/*
 * Collects the settings of one CCComponent through chained setters, each of which stores a value
 * and returns the same builder. build then passes all of them to the CCComponent constructor. Only
 * the name is needed up front, through componentBuilder; any setting left unset keeps its Java
 * default of null, 0 or false.
 */
package za.co.quabero.cc.ccommodel.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import za.co.quabero.cc.common.CCComponent;

public class CCComponentBuilder {
	private String name;
	private String label;
	private int labelSize;
	/**
	 * Holds text values in the order textValue added them, duplicates included.
	 */
	private List<String> text = new ArrayList<>();
	private int defaultIndex;
	private boolean enabled;
	private int preferredSize;
	private int rowIncrement;
	private Object jComponent;
	private int order;
	private boolean compulsory;
	private String toolTip;

	private CCComponentBuilder(String name) {
		this.name = name;
	}

	public static CCComponentBuilder componentBuilder(String name) {
		return new CCComponentBuilder(name);
	}

	public CCComponent build() {
		// Copies the text list into a new Vector on each call, so later textValue calls leave
		// components that are already built unchanged and the builder can be reused.
		return new CCComponent(label, labelSize, name, new Vector(text),
				defaultIndex, enabled, preferredSize, rowIncrement, jComponent,
				order, compulsory, toolTip);
	}

	public CCComponentBuilder label(String label) {
		this.label = label;
		return this;
	}

	/**
	 * Appends rather than replaces, so calling it twice with the same value gives two entries.
	 */
	public CCComponentBuilder textValue(String text) {
		this.text.add(text);
		return this;
	}

	public CCComponentBuilder toolTip(String toolTip) {
		this.toolTip = toolTip;
		return this;
	}

	public CCComponentBuilder labelSize(int labelSize) {
		this.labelSize = labelSize;
		return this;
	}

	public CCComponentBuilder defaultIndex(int defaultIndex) {
		this.defaultIndex = defaultIndex;
		return this;
	}

	public CCComponentBuilder preferredSize(int preferredSize) {
		this.preferredSize = preferredSize;
		return this;
	}

	public CCComponentBuilder rowIncrement(int rowIncrement) {
		this.rowIncrement = rowIncrement;
		return this;
	}

	public CCComponentBuilder order(int order) {
		this.order = order;
		return this;
	}

	public CCComponentBuilder enabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	public CCComponentBuilder compulsory(boolean compulsory) {
		this.compulsory = compulsory;
		return this;
	}

	public CCComponentBuilder jComponent(Object jComponent) {
		this.jComponent = jComponent;
		return this;
	}
}
