/*
 * Contract an owner uses to load, print, reset and name each maintenance report panel.
 */
package za.co.quabero.oper_maintenance.reports;

public interface OpMReportMaster 
{
	   public boolean initMaintReport(boolean first,boolean last,boolean repeat) ;
	   public void printReport();
	   public void newCriteria();
	   public void setReportPanelName(String newName);
	   public String getReportPanelName() ;
	}
