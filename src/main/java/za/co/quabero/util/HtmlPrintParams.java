/*
 * Builds an HTML printout as an ordered list of elements (rows of caption/value params, groups of
 * rows, text, lines, page breaks and grid tables) together with page settings. Params collect in
 * currentRow. addBlankLine flushes them into groupContents while a group is open, or straight into
 * contents otherwise, and endGroup moves a finished group into contents. iGroup advances as
 * groups, text, lines and grids are added, and repeatAfterRowBreak records its value.
 * getPageHtmlElements then walks contents in order, converting each element as it is read.
 */
package za.co.quabero.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import za.co.quabero.util.html.GridInfoEnumerator;
import za.co.quabero.util.html.LineElement;
import za.co.quabero.util.html.PageBreakElement;
import za.co.quabero.util.html.RepeatableHeaderElement;
import za.co.quabero.util.html.TableElement;
import za.co.quabero.util.html.TableElementEnumerator;
import za.co.quabero.util.html.TextElement;
import za.co.quabero.util.html.VectorElementEnumerator;

public class HtmlPrintParams {
	private int orientation=1;
	private String reportName="";
	private String fontName="Helvetica";
	private int fontSize=7;
	private String strDelim="";	
	private boolean blankIfZero=false;
	private int fontStyle = 1;
	private boolean zHeaderReqd=true, zFooterReqd=true;
	private int iCapAlignment=0;

	private Vector currentRow = new Vector();
	private Vector contents = new Vector();
	private Vector groupContents = new Vector();
	private boolean capitalizeTableText = false;
	private boolean stretchTableToWidth = true;	
	
	private int iGroup=0;
	private boolean zBeginGroup = false;
	private int iAlignFlag =0;
	
	int repeatGroup = -1;
	
	public Enumeration getPageHtmlElements(){
		return new Enumeration() {
			// Each enumeration keeps its own position and reads contents live, so elements added
			// during a walk are still reached.
			int count = 0;
			public boolean hasMoreElements() {
				return count < contents.size();
			}
			public Object nextElement(){
				if(count < contents.size())
					return getParsedElement(contents.elementAt(count++));
				else
					throw new NoSuchElementException("Page Html Enumeration");
			}
		};
	}
	private Object getParsedElement(Object obj){
		Object ret = null;
		// Plain rows and groups are both Vectors, of TextElements and of rows respectively, and
		// both become a VectorElementEnumerator.
		if(obj instanceof TableElement){
			ret = new TableElementEnumerator((TableElement)obj);
		}else if(obj instanceof Vector){
			ret = new VectorElementEnumerator((Vector)obj);
		}else if(obj instanceof TextElement){			
			ret = "<tr>" + ((TextElement)obj).toHtml() + "</tr>";
		}else if(obj instanceof LineElement){
			ret = ((LineElement)obj).toHtml();
		}else if(obj instanceof PageBreakElement){
			// Page breaks and repeatable headers pass through unchanged; any other type logs a
			// message and yields null.
			ret = obj;
		}else if(obj instanceof RepeatableHeaderElement){
			ret = obj;
		}else{
			System.out.println("!!! Printout parsing error !!! - Wrong printout element");
		}
		return ret;
	}
	
	public void startGroup(){
		// Opening a group first closes any open one, so groups never nest.
		if(zBeginGroup) endGroup();
		zBeginGroup = true;
		iAlignFlag = 0;
	}
	public void repeatAfterRowBreak(){
		repeatGroup = iGroup;
	}
	public int getRepeatGroup(){
		return repeatGroup;
	}
	public void endGroup(){
		if(zBeginGroup){
			// The pending row is flushed first so its params end inside the group; an empty group
			// adds nothing but still advances iGroup.
			if(currentRow.size()>0){
				groupContents.add(currentRow);
				currentRow = new Vector();
			}
			if(groupContents.size()>0){	
				contents.add(groupContents);
				groupContents = new Vector();
			}
			zBeginGroup = false;
			iAlignFlag = 0;
			addBlankLine(0);
			iGroup++;
		}
	}
	public void setTEXT(String strTxt,int alignFlag){
		// Flushes the pending row so the text stands alone; text goes straight into contents even
		// inside a group.
		addBlankLine(0);
		contents.add(new TextElement(strTxt,alignFlag));
		iGroup++;
	}
	public void addParam(String strCaption, Object obj){
		// obj must be non-null because toString is called on it; the param keeps the alignment
		// current when it is added.
		currentRow.add(new TextElement(strCaption,obj.toString(),iAlignFlag));
	}
	public void alignRight(){
		// Moving from centre to right advances iGroup; outside a group the flag is reset to 0.
		if(iAlignFlag == 1){
			iGroup++;
		}
		iAlignFlag = (zBeginGroup)?2:0;
	}
	public void alignCenter(){
		if(iAlignFlag == 2){
			iGroup++;
		}
		iAlignFlag = (zBeginGroup)?1:0;
	}
	public void addBlankLine(int n){
		// Outside a group the pending row goes to contents and n empty Vectors follow as blank
		// lines; inside a group only the row is flushed and n is ignored.
		if(!zBeginGroup){
			if(currentRow.size()>0){
				contents.add(currentRow);
				currentRow = new Vector();
			}
			for(int i=n;i>0;i--){
				contents.add(new Vector());
			}
		}else{
			if(currentRow.size()>0){
				groupContents.add(currentRow);
				currentRow = new Vector();
			}
		}
	}	
	public void newLine(){
		addBlankLine(0);
	}
	public void drawLine(){
		addBlankLine(0);
		// The line goes straight into contents, but the group opened here stays open, so params
		// added next collect in it until endGroup or startGroup.
		startGroup();
		contents.add(new LineElement());
		if(!zBeginGroup)
			iGroup++;
	}
	public void addPageBreak(){
		contents.add(new PageBreakElement());
	}
	public void addGRID(GridInfo grdInfo){
		addGRID(grdInfo,false);
	}
	public void addGRID(GridInfo grdInfo, boolean valueLeftAlign){
		addBlankLine(0);	//start the grid in the new line
		
		// In mode 0 each grid row becomes a group of caption/value lines; otherwise one
		// TableElement is added, given the capitalize and stretch flags by value, so later setter
		// calls do not change it.
		if(grdInfo.getGridPrintMode() == 0){
			//print each grid row as a block of caption/value lines
			endGroup();
			addBlankLine(1);
			//everything since the last page break is repeated before each further block
			Vector pageHeader = new Vector();
			// lastIndexOf matches with equals, so finding an earlier break depends on
			// PageBreakElement's equals; at -1 all of contents becomes the header.
			int lastBreak = contents.lastIndexOf(new PageBreakElement());
			if(lastBreak == -1){
				pageHeader.addAll(contents);
			}else{
				for(int i=lastBreak+1;i<contents.size();i++){
					pageHeader.add(contents.get(i));
				}
			}
			iAlignFlag = 0;
			GridInfoEnumerator cells = new GridInfoEnumerator(grdInfo);
			int colCount = cells.getNumberOfPrintableColumns();
			int blocks = 0;
			// Each block takes the next colCount cells. Before each later block, a full page gives
			// a page break, otherwise two lines and a RepeatableHeaderElement, and the header is
			// replayed. With two blocks per page and three rows: block, separators, block, page
			// break, block, then two closing lines since 1 < 2. With the default 0, every block
			// after the first starts a new page and a page break ends the grid.
			while(cells.hasMoreElements()){
				if(blocks > 0){
					if(blocks >= grdInfo.getBlockPerPage()){
						addPageBreak();
						blocks = 0;
					}else{
						drawLine();
						drawLine();
						contents.add(new RepeatableHeaderElement());
					}
					contents.addAll(pageHeader);
				}
				startGroup();
				for(int i=0;i<colCount;i++){
					GridInfoEnumerator.Cell cell = (GridInfoEnumerator.Cell)cells.nextElement();
					// Each cell is a one-param row indented by two non-breaking spaces, flushed
					// into the block's group by newLine.
					addParam("&nbsp;&nbsp;" + cell.getHeader(), cell.getData());
					newLine();
				}
				endGroup();
				blocks++;
			}
			if(blocks < grdInfo.getBlockPerPage()){
				drawLine();
				drawLine();
			}else{
				addPageBreak();
			}
		}else{
			//print grid as normal
			contents.add(new TableElement(grdInfo,this.capitalizeTableText, 
									   this.stretchTableToWidth,valueLeftAlign));	
		} 
		iGroup++;
	}
	public void setCaptionFontStyle(int fontTypeFlag){
		fontStyle = fontTypeFlag;
	}
	public void alignCaption(int alignFlag){
		iCapAlignment = alignFlag;
	}
	public int getCaptionAlignment(){
		return iCapAlignment;
	}
	public int getCaptionFontStyle(){
		return fontStyle;
	} 
	public int getSize() {
		return contents.size();
	}
	public void setHeaderReqd(boolean flag){
		zHeaderReqd = flag;
	}
	public boolean isHeaderReqd(){
		return zHeaderReqd;
	}
	public void setFooterReqd(boolean flag){
		zFooterReqd = flag;
	}
	public boolean isFooterReqd(){
		return zFooterReqd;
	}
	public void setOrientation(int iOrientation){
		// Any value other than 0 is stored as 1.
		orientation = (iOrientation == 0)?0:1;
	}
	public int getOrientation(){
		return orientation;
	}
	public String getReportName() {
		return reportName;
	}
	public void setTITLE(String reportName) {
		this.reportName = reportName;
	}
	public void setFont(String fontName) {
		this.fontName = fontName;
	}
	public String getFont() {
		return this.fontName;
	}
	public void setFontSize(int fontSize){
		this.fontSize = fontSize;
	}
	public int getFontSize(){
		return this.fontSize;
	}	
	/**if any value to show in grid is 0, it would be blank if this flag is set true */
	public void blankWhenZero(boolean flag){
		this.blankIfZero = flag;
	}
	public boolean isBlankWhenZero(){
		return this.blankIfZero;
	}
	public void setCaptionDelim(String delim){
		this.strDelim = delim;
	}
	public String getCaptionDelim(){
		return this.strDelim;
	}
	
	public boolean isCapitalizeTableText(){
		return capitalizeTableText;
	}
	public void setCapitalizeTableText(boolean value){
		this.capitalizeTableText = value;
	}
	
	public boolean isStretchTableToWidth(){
		return stretchTableToWidth;
	}
	public void setStretchTableToWidth(boolean value){
		this.stretchTableToWidth = value;
	}
	
}
