/*
 * Shows a download progress dialog fed by a DownloadMonitor and refreshed by its own background
 * thread. Construction reads the total size and URL from the monitor, builds a fixed 400 by 200
 * layout and starts the thread. The thread polls every 100 ms, computes the average transfer rate
 * and time left since construction, and posts label and progress bar updates to the Swing event
 * thread. The downloader must call downloadCompleted when done; that ends the loop, logs the
 * elapsed seconds and disposes the dialog.
 */
package za.co.quabero.client.connection.http;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.math.BigDecimal;
import java.util.Date;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.orb.DownloadMonitor;

public class DownloadProgress extends JDialog implements Runnable
	{
	private Log log = LogFactory.getInstance().getLogger(DownloadProgress.class.getName());
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	XYLayout xYLayout1 = new XYLayout();
	SBLabel lblDownload = new SBLabel();
	SBLabel txtDownloadURL = new SBLabel();
	JProgressBar jProgressBar1 = new JProgressBar();
	SBLabel lblTimeLeft = new SBLabel();
	SBLabel lblTransferRate = new SBLabel();
	SBLabel txfDownloadURL = new SBLabel();
	SBLabel txfTimeLeft = new SBLabel();
	SBLabel txfTransferRate = new SBLabel();
  	SBLabel lblHeading = new SBLabel();
  	DownloadMonitor downloadMonitor;
	/**
	 * Written by the caller's thread and read by the polling thread. It is volatile, so the
	 * poller sees the change promptly.
	 */
	volatile boolean downloadComplete = false;
	Thread th;
	/**
	 * Read once from the monitor in jbInit; a later change to the monitor's total is not seen by
	 * the bar or the time-left estimate.
	 */
	int totalDownloadSize = 0;
	/**
	 * Set when the dialog object is created, so rates average over all the time since
	 * construction, not since the first byte arrived.
	 */
	Date startDate = new Date();
	DefaultBoundedRangeModel boundedModel;

	/**
	 * Constructor to allow this dialog to be shown.
	 */

	public DownloadProgress(Frame frame, String title, boolean modal,
	DownloadMonitor downloadMonitor)
		{
		super (frame, title, modal);
                this.downloadMonitor = downloadMonitor;
		try
			{
			this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			jbInit();
			pack();
			// Started only after jbInit and pack, so the poller never runs before the progress
			// model and labels exist.
			th.start();
			}
		catch (Exception ex)
			{
			ex.printStackTrace();
			}
		}

  /**
   * Constructor for this dialog
   */
  
  public DownloadProgress(DownloadMonitor downloadMonitor)
	{
	// Non-modal variant with no owner frame and a fixed title.
	this((Frame) null, "DownloadProgress", false, downloadMonitor);
	}



	private void jbInit() throws Exception
		{
		panel1.setLayout(borderLayout1);
		getContentPane().setLayout(xYLayout1);
		lblTimeLeft.setText("Estimated time left");
		lblTransferRate.setText("Transfer rate");
		lblHeading.setText("Downloading");
		jProgressBar1.setString("0");
		getContentPane().add(panel1, new XYConstraints(0, 0, -1, -1));
		getContentPane().add(txtDownloadURL, new XYConstraints(122, 70, -1, -1));
		getContentPane().add(lblDownload, new XYConstraints(30, 70, -1, -1));
		getContentPane().add(lblTransferRate, new XYConstraints(30, 160, -1, -1));
		getContentPane().add(lblTimeLeft, new XYConstraints(30, 130, -1, -1));
		getContentPane().add(jProgressBar1, new XYConstraints(30, 100, 330, -1));
		getContentPane().add(lblHeading, new XYConstraints(160, 20, -1, -1));
		getContentPane().add(txfTransferRate, new XYConstraints(150, 160, -1, -1));
		getContentPane().add(txfTimeLeft, new XYConstraints(150, 130, -1, -1));
		getContentPane().add(txfDownloadURL, new XYConstraints(150, 70, -1, -1));
		this.totalDownloadSize = downloadMonitor.getTotalDownloadSize();
		
		// The range runs from 0 to the total, with a negative total clamped to 0; setValue later
		// clamps any downloaded count beyond the total to the maximum.
		boundedModel = new DefaultBoundedRangeModel(0,0,0,Math.max(0, totalDownloadSize));
		
		
		jProgressBar1.setModel(boundedModel);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		this.setLocation( (screenSize.width - frameSize.width) / 2,
		(screenSize.height - frameSize.height) / 2);
		// The polling thread is created here and started once construction has finished.
		this.th = new Thread (this);
		lblDownload.setText("Downloading from ");
		txfDownloadURL.setText(downloadMonitor.getDownloadURL());
		xYLayout1.setWidth(400);
		xYLayout1.setHeight(200);
		setResizable(false);
		}

	public void run ()
	{
	while (!isDownloadCompleted())
			{
			// Each helper reads the clock and the monitor afresh, so the time left, rate and size
			// in one pass may come from slightly different moments.
			final BigDecimal tl = new BigDecimal(getTimeLeft());
			log.debug("time left ["+tl+"]");
		
		
			final BigDecimal bgdTR = new BigDecimal ( getTransferRate());

			final int currentDownloadedSize = this.downloadMonitor.getDownloadedSize();
			// Swing components are touched only on the event thread; the values are captured in
			// final locals first so the posted task shows this pass's numbers.
			SwingUtilities.invokeLater(new Runnable()
				{
				public void run()
					{
					txfTimeLeft.setText(
					(new Integer(tl.intValue())).toString() + " Seconds");
					txfTransferRate.setText(
						( new Integer (bgdTR.intValue())).toString()  + " Bytes per second");
					boundedModel.setValue(currentDownloadedSize);
					validate();
					}
				});
			try
				{
				// An interrupt only prints a trace; the loop keeps going until downloadCompleted
				// sets the flag.
				Thread.sleep(100);
				}
			catch (InterruptedException ioe)
				{
				ioe.printStackTrace();
				}
			}
		Date endDate = new Date();
		// Integer division of milliseconds by 1000 drops the fraction, so 2999 ms is logged as 2.
		log.debug("Total download time was ["+(endDate.getTime()-startDate.getTime())/1000+"]");
		this.dispose();
	}

	/**
	 * Returns the estimated time left to download.
	 * 
	 */
	public double getTimeLeft()
	{
	  // Example: total 10000 with 4000 downloaded after 2 s gives a rate of 2000 and a time left
	  // of 6000 / 2000 = 3 seconds.
	  int bytesToTransfer = totalDownloadSize - downloadMonitor.getDownloadedSize();
	  log.debug("Bytes transfered ["+bytesToTransfer+"] transfer rate is ["+this.getTransferRate()+"]");
	  // A zero rate, meaning nothing downloaded yet or no elapsed time, returns 99999 instead of
	  // dividing by zero.
	  if (this.getTransferRate()==0)
		{
		return 99999;
		}
	  
	  return bytesToTransfer / this.getTransferRate();
	}

	/**
	 * Returns the transfer rate of the download.
	 * 
	 */
	public double getTransferRate()
		{
		// Milliseconds are divided as doubles, so the elapsed time keeps its fraction; for
		// example, 1999 ms gives 1.999.
		double seconds = ( new Date().getTime()-startDate.getTime())/1000.0;
		
		// Before any time has passed the rate is reported as 0, which makes getTimeLeft report 99999.
		if ( seconds == 0)
		{
		return 0;
		}
		// Average over the whole elapsed time: 4000 bytes after 2.5 s gives 1600 bytes per second.
		double transferRate = downloadMonitor.getDownloadedSize()/seconds;
		
		return transferRate;
		}
     
	/**
	 * The setter for the downloadComplete flag.
	 */

	public void downloadCompleted ()
	{
	log.debug("set Download completed");
	// Only this call ends the polling loop in run.
	this.downloadComplete = true;
	}
    
	/**
	 * The getter for the downloadComplete flag.
	 */

	public boolean isDownloadCompleted()
	{
	return downloadComplete;
	}
  


      
}
