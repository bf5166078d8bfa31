/*
 * Downloads application updates behind a Swing progress window, either as a list of jar files from
 * the site in the "updateSite" property or as one executable from a given URL. A caller fills the
 * shared fields through createAndShowGUI or createAndShowGUIForExe, then setFrameVisible shows the
 * frame and starts a background Task. Jars go into a tmp folder, with resume through HTTP Range
 * requests and up to three attempts each, and are then installed through InstallUtils before the
 * user picks restart or close. The worker reports percentages through SwingWorker progress events,
 * which propertyChange copies to the bar. Static helpers find the running process's image name for
 * restarting and for counting running instances.
 */
package za.co.sb.bolapp.updater;

import static za.co.sb.launcher.bolapp.BOLAppLauncher.resbund;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.management.ManagementFactory;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import za.co.sb.bolapp.util.InstallUtils;
import za.co.sb.bolapp.util.LogUtils;
import za.co.sb.bolapp.util.OSUtils;
import za.co.sb.bolapp.util.aws.EventLogRecord;
import za.co.sb.bolapp.util.aws.PerformanceReporting;

/**
 * This Main Class Responsible for Providing the Downloading the jars from
 * update site and show status percentage on ProgressBar and updating the JARS
 */
public class DownloaderAndProgressBar extends JPanel implements
		PropertyChangeListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Maximum number of download attempts per file
	 */
	private static final int MAX_COUNT_OF_RETRY = 3;
	/**
	 * Size in bytes of the buffer used for each read from the network stream in saveStreamToFile.
	 */
	private static final int MAX_BUFFER_SIZE = 1024;
	/**
	 * Name of the JVM system property read by checkIsMultipleAppsAllowed; its value is compared
	 * case-insensitively with MULPTIPLE_ALLOWED.
	 */
	private static final String MULPTIPLE_APPS_PROPERTY = "multiple";
	private static final String MULPTIPLE_ALLOWED = "true";
	private JProgressBar progressBar;
	private JButton closeButton;
	private JTextArea taskOutput;
	private List<String> filesToDownload;
	private Set<String> artifactsToDelete;
	private Properties properties;
	/**
	 * Set by the background Task when the jar list is non-empty and has been processed; done()
	 * reads it to print the completion line.
	 */
	private boolean downloadedAllJars = false;
	/**
	 * Created when the panel is constructed, so the window exists before either createAndShowGUI
	 * method sets its content pane, size and icon.
	 */
	private JFrame frame = new JFrame(resbund.getString("DOWNLOAD_MANAGER_MSG_TITLE"));
	/**
	 * Chooses the branch in Task.download: true only after createAndShowGUIForExe, which sends the
	 * run down the executable path instead of the jar path.
	 */
	private boolean downloadedExe = false;
	private String exeUrl;

	/**
	 * Outcome of a single jar download that did not fail: DOWNLOADED when bytes were written,
	 * ALREADY_EXISTS when the server reported a zero-length body.
	 */
	private enum DownloadResult {
		DOWNLOADED, ALREADY_EXISTS
	};

	/**
	 * Runs the whole download and install on a SwingWorker background thread; setProgress values
	 * from 0 to 100 become "progress" property events that propertyChange applies to the bar, and
	 * done() runs on the event thread afterwards.
	 */
	class Task extends SwingWorker<Void, Void> {

		private static final String EXCEPTION_WHILE_DOWNLOADING_JARS = "EXCEPTION_WHILE_DOWNLOADING_JARS";
		private static final String EXE_DOWNLOAD_EXP1 = "EXE_DOWNLOAD_EXP1";
		/** wgetExeDownload */
		private static final String WGET_EXE_DOWNLOAD_METHOD = "wgetExeDownload";
		private static final String EXCEPTION = "Exception : ";
		private static final String EXC_WHILE_DOWNLOADING_JARS = "Exception while downloading JARS: ";
		/**
		 * Kept for the life of the task so the already-downloaded check and the record of
		 * installed jars share one instance.
		 */
		DownloadChecker downloadedFilesInfo = new DownloadChecker();
		/** Main task. Executed in background thread. */
		@Override
		public Void doInBackground() {
			// Processing jar Files
			String path = InstallUtils.getApplicationFolder();

			// Jars are staged in the tmp subfolder of the application folder, which done() later
			// empties and removes.
			String destinationdir = path + File.separator + "tmp";
			LogUtils.log(Level.INFO,
					"Started download to destination directory : {0}",destinationdir);
			taskOutput.append(String.format(resbund.getString("SBTEXT_AREA_MSG")));

			// Fires a progress event at once, so propertyChange turns off the indeterminate bar
			// that actionPerformed switched on.
			setProgress(0);

			try {
				// Download the files
				download(destinationdir, filesToDownload);
			} catch (FileNotFoundException fileExc) {

				// FileNotFoundException is caught before IOException because it is a subclass;
				// without this order its specific message could never show.
				JOptionPane.showMessageDialog(new JFrame(),
						resbund.getString("DOWNLOAD_FILE_NOT_FOUND_EX")
								+ resbund.getString("DOWNLOAD_FILE_NOT_FOUND_EX_MSG"),
						resbund.getString("DOWNLOAD_FILE_NOT_FOUND_EX_TITLE"), JOptionPane.WARNING_MESSAGE);
				// Stored for done(), which prints it in the text area in place of the normal
				// completion message.
				exceptionMsg = "Files were unable to be read or created successfully!\n";
				LogUtils.log(Level.SEVERE,"Download is unsuccessful due to File Not found Exception", fileExc);

			} catch (IOException ioExc) {

				JOptionPane.showMessageDialog(new JFrame(),
						resbund.getObject("DOWNLOAD_FILE_IO_EX"),
						resbund.getString("DOWNLOAD_FILE_IOEX_TITLE"),
						JOptionPane.WARNING_MESSAGE);
				exceptionMsg = "IOEXception!";
				LogUtils.log(Level.SEVERE, "Download is unsuccessful due to IO Exception", ioExc);
				// Lets the user retry after an I/O failure: Yes calls doInBackground again on the
				// same worker thread, which restarts from the first file; No ends the JVM.
				int answer = JOptionPane.showConfirmDialog(new JFrame(),
						resbund.getString("DOWNLOAD_FILE_IO_EX_ANS"),
						resbund.getString("DOWNLOAD_FILE_IO_EX_ANS_TITLE"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

				if (answer == JOptionPane.YES_OPTION) {
					doInBackground();
				} else {
					System.exit(0);
				}
			}
			return null;
		}

		/**
		 * To download the files from link based on the files in destination dir
		 * to destination
		 * 
		 * @param destinationdir
		 * @throws IOException
		 */
		private void download(String destinationdir, List<String> filesToDownload)
				throws IOException {
			String fileNameToStart;

			LogUtils.log(Level.INFO, "<download> - destinationdir : {0}", destinationdir);
			// downloadedExe is set only by createAndShowGUIForExe; otherwise the jar list given to
			// createAndShowGUI is used.
			if (downloadedExe) {
				// Download the files
				fileNameToStart = wgetExeDownload(destinationdir);
				LogUtils.log(Level.INFO, "fileNameToStart = {0}", fileNameToStart);
				// helper method in Install_Utilitiy
				InstallUtils.installApplication(fileNameToStart);
			} else {

				LogUtils.log(Level.INFO, "<download> - destinationdir : {0}", destinationdir);
				File dir = new File(destinationdir);
				// mkdir creates only the last level, so this relies on the application folder
				// already existing.
				if (!dir.exists()) {
					dir.mkdir();
				}
				wgetJarsDownload(destinationdir, filesToDownload);
			}
		}

		/**
		 * Downloads each listed jar that the checker has not recorded yet, then installs them all
		 * through processDownloadedFiles. Any failure shows a dialog and exits the JVM, so the
		 * method only returns normally after the install step has run.
		 */
		private void wgetJarsDownload(String destination, List<String> filesToDownload)
				throws IOException {
			EventLogRecord jarDownloadPhase = PerformanceReporting.startLogEvent("Jar download and installation");
			jarDownloadPhase.setSize(filesToDownload.size());
			// Cleared before the loop so done() reports completion only if this run reaches
			// processDownloadedFiles.
			downloadedAllJars = false;
			DownloadResult result;
			// Insertion-ordered set that remembers which status lines were already printed so
			// appendStringToOutput shows each line once.
			Set<String> taskOutputSet =  new LinkedHashSet<>();
			try {
				for (int i = 0; i < filesToDownload.size(); i++) {
					// fetch jar file name from URL
					String fileName = getJarFileName(filesToDownload.get(i));

					// check whether file downloaded or not
					downloadedFilesInfo.fetchFilesList();
					// The list is fetched again for every jar, so the check sees entries saved by
					// earlier passes before the current jar is downloaded.
					boolean isFileAlreadyDownloaded = downloadedFilesInfo
							.isFileAlreadyDownLoaded(fileName);
					if (!isFileAlreadyDownloaded) {
						try {
							result = downloadWithRetries(destination,
									filesToDownload.get(i));
							String output = null;
							switch(result) {
							case DOWNLOADED:
								output = "Completed Downloading "
										+ (i + 1) + " of "
										+ filesToDownload.size() + " jars.\n";
								break;
							case ALREADY_EXISTS:
								output = "Jar "
										+ (i + 1) + " of "
										+ filesToDownload.size() + " Already Downloaded.\n";
								break;
							default:
								throw new IllegalStateException("Unexpected result " + result);
							}
							appendStringToOutput(output, taskOutputSet);
						} catch (SocketTimeoutException e) {
							logAndShowMessage(e, EXCEPTION,
									"TIMEOUT_INTERNET_CONNECTIVITY_MSG", false);
							System.exit(0);
						} catch (IOException e) {
							logAndShowMessage(e,
									EXC_WHILE_DOWNLOADING_JARS,
									EXCEPTION_WHILE_DOWNLOADING_JARS, true);
							System.exit(0);
						}
					}
					LogUtils.log(Level.INFO, "{0} completed {1} of {2} Jars Downloaded.",filesToDownload.get(i), i + 1, filesToDownload.size());
				}

				// Process the downloaded files
				processDownloadedFiles(destination, filesToDownload, jarDownloadPhase);
			} catch (Exception e) {
				logAndShowMessage(e, EXC_WHILE_DOWNLOADING_JARS,
						EXCEPTION_WHILE_DOWNLOADING_JARS, true);
				System.exit(0);
			}
		}

		/**
		 * Process after all files downloaded
		 *
		 */
		private void processDownloadedFiles(String destination, List<String> filesToDownload, EventLogRecord jarDownloadPhase) throws MalformedURLException {
			// update those jars in the application
			boolean isDownloadSucess = upateJarFilesInLib(destination, filesToDownload, artifactsToDelete);

			// An empty list still reaches the install and restart prompt but leaves
			// downloadedAllJars false, so done() prints no completion line.
			if (!filesToDownload.isEmpty())
				downloadedAllJars = true;

			if (isDownloadSucess) {
				String[] options = {resbund.getString("DOWNLOAD_RESTART_BUTTON"), resbund.getString("DOWNLOAD_CLOSE_BUTTON")};
				PerformanceReporting.submitLogEvent(jarDownloadPhase);
				// The returned index follows the options array: 0 is the restart button and 1 is
				// close; closing the dialog returns -1, which also goes to the close branch.
				int selectedOption = JOptionPane.showOptionDialog(
						new JFrame(),
						resbund.getString("SELECT_OPTION_MSG"),
						resbund.getString("SELECT_OPTION_TITLE"), 
						JOptionPane.YES_NO_OPTION, 
						JOptionPane.QUESTION_MESSAGE, 
						null, 
						options, 
						resbund.getString("DOWNLOAD_RESTART_BUTTON"));

				// Confirm restart
				if (selectedOption == 0) {
					// The download list is moved away before restarting, so the next run starts
					// with no recorded downloads.
					deleteDownloadAfterSuccess();
					restart();
				} else {
					frame.dispose();
					System.exit(0);
				}
			} else {
				JOptionPane.showMessageDialog(new JFrame(),
						resbund.getObject("FAILED_UPDATE_MSG"));
				System.exit(0);
			}
		}


		/**
		 * Installs every staged jar through InstallUtils.update and records each one that
		 * succeeded. Results are combined with &=, so one failure makes the result false while the
		 * loop still tries the remaining jars. Example: results true, false, true give false, with
		 * jars 1 and 3 recorded. Artifacts to delete are removed afterwards whatever the result.
		 */
		private boolean upateJarFilesInLib(String destination, List<String> filesToDownload, Set<String> artifactsToDelete) throws MalformedURLException {
			boolean isDownloadSucess = true;
			for (int i = 0; i < filesToDownload.size(); i++) {
				String artifactId = InstallUtils.getShortJarName(filesToDownload.get(i));
				File dstfile = new File(getJarFilePathString(destination, filesToDownload.get(i)));
				String fileName = getJarFileName(filesToDownload.get(i));
				boolean isJarUpdated = InstallUtils.update(dstfile.getParent(), fileName, artifactId);
				isDownloadSucess &= isJarUpdated;
				if (isJarUpdated) {
					// update list of downloaded file
					downloadedFilesInfo.updateFilesList(fileName);
				}
			}
			
			LogUtils.log(Level.INFO, "Deleting files...");
			artifactsToDelete.forEach(x -> InstallUtils.deleteArtifacts(x, null));
			return isDownloadSucess;
		}

		/**
		 * Restarts the application (Mac package or Windows executable)
		 *
		 */
		private void restart() {
			try {
				// On macOS the process path is cut at "/Contents/" so the bundle itself is opened;
				// for example "/Applications/X.app/Contents/MacOS/X" becomes
				// "/Applications/X.app".
				if (OSUtils.isMac()) {
					String application = getApplicatioName();
					LogUtils.log(Level.INFO, "Application name is: {0}", application);
					int pos = application.indexOf("/Contents/");
					application = pos > 0 ? application.substring(0, pos) : application;
					LogUtils.log(Level.INFO, "Package name is: {0}", application);
					Runtime.getRuntime().exec(new String[] { "/usr/bin/open", application });
				} else if (OSUtils.isWindows()) {
					Runtime.getRuntime().exec(new String[] { getLatestExeFile() });
				}
				// Reached only if launching did not throw; if an exception occurs it is just
				// logged and the current process keeps running.
				System.exit(0);
			} catch (Exception e) {
				LogUtils.log(Level.SEVERE, "Exception has occurred inside restart()", e);
			}
		}

		/**
		 * Opens a connection with 10-second connect and read timeouts, asking for a byte range
		 * when part of the file is already on disk.
		 */
		private HttpURLConnection connect(String spec, long fileLength) throws IOException {
			HttpURLConnection connection = (HttpURLConnection) new URL(spec).openConnection();
			configureConnection(connection, fileLength, 10_000);
			connection.connect();
			return connection;
		}

		/**
		 * @param connection
		 * @param fileLength
		 * @param TIME_OUT
		 */
		private void configureConnection(HttpURLConnection connection, long fileLength, int TIME_OUT) {
			connection.setConnectTimeout(TIME_OUT);
			connection.setReadTimeout(TIME_OUT);
			if (fileLength > 0) {
				// Asks the server to resume after the bytes already stored; for example, a
				// fileLength of 5000 sends "Range: bytes=5000-".
				connection.setRequestProperty("Range", "bytes=" + fileLength + "-");
			}
		}

		/**
		 * @param exc 
		 * @param msg 
		 * @param errorKey 
		 */
		private void logAndShowMessage(Exception exc, String msg, String errorKey, boolean isError) {
			// The method name reported is always "wgetJarsDownload", whichever caller used this
			// helper.
			PerformanceReporting.logException(exc,getClass().getCanonicalName(), "wgetJarsDownload");
			// isError picks a plain message dialog; otherwise a warning dialog titled "Error!" is
			// shown. Both log at SEVERE.
			if (isError) {
				showError(exc, msg, errorKey);
			} else {
				showWarning(exc, msg, errorKey);
			}
		}

		private void showError(Exception exc, String msg, String errorKey) {
			LogUtils.log(Level.SEVERE, msg, exc);
			JOptionPane.showMessageDialog(new JFrame(),
					resbund.getObject(errorKey));
		}

		private void showWarning(Exception exc, String msg, String errorKey) {
			LogUtils.log(Level.SEVERE, msg, exc);
			JOptionPane.showMessageDialog(new JFrame(),
					resbund.getObject(errorKey), "Error!",
					JOptionPane.WARNING_MESSAGE);
		}
		
		/**
		 * Calls downloadJar until it succeeds or NetworkException has been thrown
		 * MAX_COUNT_OF_RETRY times; each new attempt reopens the partial file and resumes from its
		 * current length. After the third failure the cause of the first exception is thrown, not
		 * the last. Other IOExceptions are not retried.
		 */
		private DownloadResult downloadWithRetries(String directory, String jarFullName) throws IOException {
			List<NetworkException> exceptions = new ArrayList<>();
			while (true) {
				try {
					return downloadJar(directory, jarFullName);
				} catch (NetworkException e) {
					exceptions.add(e);
					LogUtils.log(Level.INFO, "retrying for {0}. {1} exception(s) occurred", jarFullName, exceptions.size());
					LogUtils.log(Level.INFO, "exception", e.getCause());
					if (exceptions.size() < MAX_COUNT_OF_RETRY)
						continue;

					LogUtils.log(Level.WARNING, "retry failed for {0}", jarFullName);

					throw exceptions.get(0).getCause();
				}
			}
		}

		private DownloadResult downloadJar(String directory, String jarFullName) throws IOException {
			URLConnection connection = null;
			File path = new File(getJarFilePathString(directory, jarFullName));
			// Mode "rw" creates the file when it is missing, so a previous partial download is
			// kept and its length decides the resume offset.
			try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
				long contentLength;
				long expectedJarSize;
				try {
					long fileSize = file.length();
					String urlToDownload = properties.getProperty("updateSite") + jarFullName;
					LogUtils.log(Level.INFO, "Downloading file: {0}", urlToDownload);
					connection = connect(urlToDownload, fileSize);
					contentLength = connection.getContentLength();
					// Rejects a response with unknown length (-1) and the case of an existing
					// empty file with a zero-length response, both as retryable NetworkException.
					assertContentLength(path, contentLength);
					int responseCode = ((HttpURLConnection) connection).getResponseCode();
					// A non-200 answer to a range request is taken as a partial response: writing
					// continues at the end of the file and the expected total is old size plus
					// body. Example: 5000 bytes on disk and a 3000-byte body give an expected size
					// of 8000.
					if (fileSize > 0 && responseCode != HttpURLConnection.HTTP_OK) {
						file.seek(fileSize);
						expectedJarSize = fileSize + contentLength;
					} else {
						// not resuming, re-writing the full file
						file.setLength(0);
						expectedJarSize = contentLength;
					}
					// A zero-length body here means nothing is left to fetch, so the jar counts as
					// present without reading the stream.
					if (contentLength == 0) {
						LogUtils.log(Level.INFO, "{0}->Jar Already Downloaded",
								jarFullName);
						return DownloadResult.ALREADY_EXISTS;
					}

				} catch (IOException exc) {
					// I/O failures while connecting are wrapped so downloadWithRetries treats them
					// as retryable.
					throw new NetworkException(exc);
				}

				try (InputStream netStream = connection.getInputStream()) {
					// To calculate for given files what is the percentage
					// completed
					setProgress((int) (file.length() * 100L / expectedJarSize));
					long totalRead = saveStreamToFile(file, netStream, expectedJarSize);
					// totalRead counts only this response's bytes, so it is compared with
					// contentLength and not with the whole file size. Extra bytes end the program;
					// missing bytes become a retryable NetworkException.
					if (totalRead > contentLength) {
						showError(new Exception("ResponseImpl Server Error.Please restart the server"),
								EXC_WHILE_DOWNLOADING_JARS,
								EXCEPTION_WHILE_DOWNLOADING_JARS);
						System.exit(0);
					}
					if (totalRead < contentLength) {
						throw new NetworkException(new SocketException(
								"Connection was closed, but only " + totalRead
										+ " bytes were downloaded out of expected "
										+ contentLength));
					}
					LogUtils.log(Level.INFO, "100% of {0} downloaded", jarFullName);
				} 
			}

			return DownloadResult.DOWNLOADED;
		}

		/**
		 * Copies the stream into the file at its current position until end of stream and returns
		 * the number of bytes read in this call. Read failures are wrapped as NetworkException for
		 * retrying; write failures are not wrapped.
		 */
		private long saveStreamToFile(RandomAccessFile file, InputStream netStream, long expectedJarSize) throws IOException {
			byte[] buf = new byte[MAX_BUFFER_SIZE];
			long totalRead = 0;
			int bytes = 0;
			while (true) {
				try {
					bytes = netStream.read(buf);
					if (bytes == -1) {
						return totalRead;
					}
				} catch (IOException exc) {
					throw new NetworkException(exc);
				}
				totalRead += bytes;
				file.write(buf, 0, bytes);
				// To calculate for given files what is the percentage completed
				setProgress(((int) (file.length() * 100L / expectedJarSize)));
			}
		}

		/**
		 * @param file
		 * @param contentLength
		 */
		private void assertContentLength(File file, long contentLength) {
			// Returns quietly unless the length is unknown (-1) or an existing empty file meets a
			// zero-length response; those cases throw.
			if (contentLength != -1 && (!file.exists() || file.length() != 0
					|| contentLength != 0)) {
				return;
			}
			String errMsg = "(contenLength = " + contentLength
					+ ", file.exists() = " + file.exists();
			LogUtils.log(Level.WARNING, errMsg);
			throw new NetworkException(new SocketTimeoutException("connection.getContentLength() returned -1"));
		}

		/**
		 * @param directory
		 * @param jarFullName
		 * @return
		 * @throws MalformedURLException
		 */
		private String getJarFilePathString(String directory, String jarFullName) throws MalformedURLException {
			return directory + File.separator + getJarFileName(jarFullName);
		}

		/**
		 * Builds the full URL from the "updateSite" property plus the list entry and keeps the
		 * last path segment; for example an entry "lib/a-1.0.jar" gives "a-1.0.jar".
		 */
		private String getJarFileName(String jarFullName) throws MalformedURLException {
			URL url = new URL(properties.getProperty("updateSite") + jarFullName);
			return new File(url.getFile()).getName();
		}
		
		/**
		 * The set is touched only on the worker thread, while the text-area append is posted to
		 * the event dispatch thread through invokeLater.
		 */
		private void appendStringToOutput(String info, Set<String> alreadyDisplayed) {
			if (!alreadyDisplayed.contains(info)) {
				alreadyDisplayed.add(info);
				SwingUtilities.invokeLater(() -> taskOutput.append(info));
			}
		}

		/**
		 * Based on the notification from client start downloading EXE from given
		 * location
		 * 
		 * @param destinationDir
		 * @return
		 */
		public String wgetExeDownload(String destinationDir) {
			EventLogRecord exeDownloadPhase = PerformanceReporting.startLogEvent("EXE download");
			URLConnection conn = null;
			URL url = null;
			Set<String> taskOutputSet = null;
			long total = 0L;
			int downloadPercentageExe = 0;
			String fileName = null;
			String newUrl = null;
			String taskStr = null;
			byte buffer[] = null;
			int lengthofFile = 0;
			int readCount = 0;
			// Works from a local copy of the exeUrl field for the whole download.
			String exeUrlToLaunch = exeUrl;

			try {
				LogUtils.log(Level.INFO, "exeUrlToLaunch = {0}", exeUrlToLaunch);
				fileName = exeUrlToLaunch.substring(
						exeUrlToLaunch.lastIndexOf('/') + 1,
						exeUrlToLaunch.length());
				// The local file name uses real spaces while the request URL has spaces encoded;
				// for example a URL ending "My%20App.exe" is saved as "My App.exe".
				fileName = fileName.replace("%20", " ");
				newUrl = exeUrlToLaunch.replace(" ", "%20");
				url = new URL(newUrl);
				// The parameter is replaced by the full target path in the application folder, and
				// that path is the method's return value.
				destinationDir = InstallUtils.getApplicationFolder()
						+ File.separator + fileName;
				LogUtils.log(Level.INFO, "destinationDir of downloading Exe : {0}", destinationDir);
				// Downloading with help of InputStream and OutputStream
				conn = url.openConnection();
				conn.setReadTimeout(10_000);
				try (InputStream in = conn.getInputStream();
						OutputStream out = new FileOutputStream(new File(
								destinationDir))) {
					buffer = new byte[1024];
					lengthofFile = conn.getContentLength();
					taskOutputSet = new LinkedHashSet<>();
					while ((readCount = in.read(buffer)) != -1) {
						total += readCount;
						// Percentage of the reported total; for example 204800 of 2048000 bytes
						// gives 10, shown as "Completed 10% of 2000 KiloBytes."
						downloadPercentageExe = (int) (total * 100L / lengthofFile);
						taskStr = String.format("Completed %d%% of %d KiloBytes.%n",
								downloadPercentageExe, lengthofFile / 1024);
						// Only report each progress message once
						if (downloadPercentageExe > 0 && !(taskOutputSet.contains(taskStr))) {
							// Only 1% and multiples of 10 are written to the text area, but every
							// new percentage still updates the bar once.
							if (downloadPercentageExe == 1 || downloadPercentageExe % 10 == 0) {
								taskOutput.append(taskStr);
							}	
							setProgress(downloadPercentageExe);
							taskOutputSet.add(taskStr);
						}
						out.write(buffer, 0, readCount);
					}
				} 
			} catch (IOException e) {
				PerformanceReporting.logException(e,DownloaderAndProgressBar.class.getCanonicalName(), WGET_EXE_DOWNLOAD_METHOD);
				LogUtils.log(Level.SEVERE,"Exception : " + resbund.getObject("EXE_DOWNLOAD_EXP1")
						+ resbund.getObject("EXE_DOWNLOAD_EXP2")
						+ exeUrlToLaunch, e);
				JOptionPane.showMessageDialog(
						new JFrame(),
						resbund.getString("EXE_DOWNLOAD_EXP1")
						+ resbund.getObject("EXE_DOWNLOAD_EXP2")
						+ exeUrlToLaunch);
				System.exit(0);
			} catch (Exception e) {
				PerformanceReporting.logException(e,DownloaderAndProgressBar.class.getCanonicalName(), WGET_EXE_DOWNLOAD_METHOD);
				LogUtils.log(Level.SEVERE, EXCEPTION
						+ resbund.getObject(EXE_DOWNLOAD_EXP1), e);
				JOptionPane.showMessageDialog(new JFrame(),
						resbund.getObject(EXE_DOWNLOAD_EXP1));
				System.exit(0);
			} finally {
				// The timing event is submitted on success and on the exception paths before the
				// JVM exits.
				PerformanceReporting.submitLogEvent(exeDownloadPhase);
			}
			return destinationDir;
		}

		/**
		 * function will delete the download list file after successfully
		 * download all jars
		 *
		 */
		private void deleteDownloadAfterSuccess(){
			String filePath = InstallUtils.getApplicationFolder();
			File historyFolder = new File(filePath + File.separator + "history");
			if (!historyFolder.exists()){
				historyFolder.mkdir();
			}
			File downLoadListFile = new File(filePath + File.separator + "DownloadedFiles.txt");
			File renamedFile = new File(historyFolder.getPath() + File.separator +  new Date().getTime() + ".txt");
			// move file to history folder
			if (downLoadListFile.renameTo(renamedFile)) {
				// delete the old location file
				if (downLoadListFile.delete()) {
					LogUtils.log(Level.INFO, "donwload list file deleted successfully");	
				}
			}
		}

		/**
		 * Written on the background thread when a download fails and read by done() on the event
		 * thread after the worker completes.
		 */
		String exceptionMsg = null;
		
		/** Cleans up the tmp folder and reports the result when the task is done **/
		@Override
		public void done() {
			Toolkit.getDefaultToolkit().beep();
			String pathLoc = InstallUtils.getApplicationFolder();
			File tmp = new File(pathLoc + File.separator + "tmp");
			if(tmp.exists()) {
				// Deletes only the direct entries of tmp; the folder delete that follows succeeds
				// only if it is then empty.
				for (File file: tmp.listFiles()) {
					if(file.delete()) {
						LogUtils.log(Level.INFO, "File " + file.getName() + " was deleted");	
					}
				}
				if(tmp.delete()) {
					LogUtils.log(Level.INFO,"Tmp folder was deleted");					
				}
			}
			// An error message takes precedence, so the completion line appears only when no
			// exception was recorded.
			if(exceptionMsg != null){
				taskOutput.append(exceptionMsg);
			}			
			else if(downloadedAllJars){
				taskOutput.append("Completed downloading the jars !\n");
			}	
			// The Close button stays hidden during the download and appears only once the task has
			// finished.
			closeButton.setVisible(true);
		}
	}

	/**
	 * Builds the layout: splash image at the top, progress bar and hidden Close button in the
	 * centre, scrolling status text at the bottom. Closing the frame window ends the JVM, while
	 * the Close button only hides and disposes the frame after confirmation.
	 */
	public DownloaderAndProgressBar() {
		super(new BorderLayout());
		// Menu to close the Application
		closeButton = new JButton();
		closeButton.setText("Close");
		closeButton.setActionCommand("close");
		closeButton.setVisible(false);
		closeButton.addActionListener(x -> {
			int result = JOptionPane.showConfirmDialog((Component) null,
					resbund.getString("CLOSE_BTN_MSG"),
					resbund.getString("CLOSE_BTN_TITLE"), JOptionPane.OK_CANCEL_OPTION);
			if (result == JOptionPane.OK_OPTION) {
                frame.setVisible(false);
                frame.dispose();
            }
		});

		// Creating Progressbar to show the percentage completed and other
		// related action
		progressBar = new JProgressBar(0, 100);
		progressBar.setValue(0);
		progressBar.setStringPainted(true);
		// creating textArea to show the message like how much the percentage of
		// jars downloaded.It can be scrolled up and down .
		taskOutput = new JTextArea(15, 20);
		taskOutput.setMargin(new Insets(5, 5, 5, 5));
		taskOutput.setEditable(false);
		// To place ProgressBar and ClosedButton in center
		JPanel panel = new JPanel();
		panel.add(progressBar);
		panel.add(closeButton);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// To Show the Splash Screen
		JPanel splashPanel = new JPanel();
		splashPanel.add(new JLabel(new ImageIcon(
				DownloaderAndProgressBar.class.getResource("/images/sbSplash.jpg"))));
		add(splashPanel, BorderLayout.NORTH);
		add(panel, BorderLayout.CENTER);
		add(new JScrollPane(taskOutput), BorderLayout.SOUTH);
		setBorder(BorderFactory.createEmptyBorder(5, 2, 5, 2));
	}

	/**
	 * Starts the download task.
	 */
	public void actionPerformed(ActionEvent evt) {
		// The bar stays indeterminate until the first progress event arrives in propertyChange.
		progressBar.setIndeterminate(true);
		Task task = new Task();
		task.addPropertyChangeListener(this);
		task.execute();
	}

	/**
	 * Invoked when task's progress property changes.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ("progress".equals(evt.getPropertyName())) {
			int progress = (Integer) evt.getNewValue();
			progressBar.setIndeterminate(false);
			progressBar.setValue(progress);
		}
	}

	/**
	 * Create the GUI for downloading the jars.
	 */
	public void createAndShowGUI(List<String> filesToDownload, Set<String> artifactsToDelete, Properties properties) {
		this.filesToDownload = filesToDownload;
		this.artifactsToDelete = artifactsToDelete;
		this.properties = properties;
		// Create and set up the content pane.
		setOpaque(true); // content panes must be opaque
		frame.setContentPane(this);
		frame.setSize(430, 500);
		// Center the window on the screen.
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		int w = (int) ((dimension.getWidth() - frame.getWidth()) / 2);
		int h = (int) ((dimension.getHeight() - frame.getHeight()) / 2);
		frame.setLocation(w, h);
		frame.setIconImage(loadImage("Business Online.png"));
	}

	/**
	 * Create the GUI for downloading the EXE.
	 */
	public void createAndShowGUIForExe(String exeUrl, Properties properties) {
		this.exeUrl = exeUrl;
		this.properties = properties;
		// Create and set up the content pane.
		setOpaque(true); 									// content panes must be opaque
		frame.setContentPane(this);
		frame.setSize(430, 500);
		// Center the window on the screen.
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		int w = (int) ((dimension.getWidth() - frame.getWidth()) / 2);
		int h = (int) ((dimension.getHeight() - frame.getHeight()) / 2);
		frame.setLocation(w, h);
		frame.setIconImage(loadImage("Business Online.png"));
		downloadedExe = true;
	}

	/**
	 * Show the GUI window and start the download
	 *
	 * @param visible
	 */
	public void setFrameVisible(boolean visible)
	{
		frame.setVisible(visible);
		// Starts the download task right after changing visibility, whatever value was passed.
		actionPerformed(null);
	}

	/**
	 * Reads an image from the /images resource folder; on failure it warns the user and returns
	 * null.
	 */
	private Image loadImage(String imageName) {
		Image image = null;
		imageName = "/images/" + imageName;
		try {
			image = ImageIO.read(getClass().getResource(imageName));
		} catch (Exception ioe) {
			JOptionPane.showMessageDialog(new JFrame(),
					resbund.getString("SPLASH_IMG_EX"),
					resbund.getString("SPLASH_IMG_EX_TITLE"),
					JOptionPane.WARNING_MESSAGE);
			LogUtils.log(Level.SEVERE, "IO Exception has occurred while reading the image", ioe);
		}
		return image;
	}

	/**
	 * Get the path of the latest Exe
	 *
	 * @return exe path
	 * @throws IOException
	 */
	public String getLatestExeFile() throws IOException {
		String exePath = null;
		String filePath = InstallUtils.getApplicationFolder();
		LogUtils.log(Level.INFO, "getLatestExeFile - filePath : {0}", filePath);
		File newFile = new File(filePath);
		filePath = newFile.getParent();
		LogUtils.log(Level.INFO, "getLatestExeFile - filePath getParent : {0}", filePath);
		try {
			// Plus signs are escaped first so URLDecoder keeps them instead of turning them into
			// spaces; other percent sequences in the path are decoded.
			filePath = URLDecoder.decode(filePath.replace("+", "%2B"), "UTF-8");
		} catch (IOException e) {
			JOptionPane.showMessageDialog(new JFrame(),
					resbund.getString("GET_LATEST_EXE_EX_MSG"),
					resbund.getString("GET_LATEST_EXE_EX_MSG_TITLE"),
					JOptionPane.WARNING_MESSAGE);
			LogUtils.log(Level.SEVERE, "IO Exception has occurred inside restart()", e);
		}
		exePath = filePath + File.separator + getApplicatioName();
		LogUtils.log(Level.INFO, "getLatestExeFile.getAbsolutePath() : {0}", exePath);
		return exePath;
	}

	/**
	 * @return App Name
	 * @throws IOException
	 */
	private static String getApplicatioName() throws IOException {
		// The runtime bean's name is taken up to the first '@', and that part is used as the
		// process id for the OS commands below.
		String pid = ManagementFactory.getRuntimeMXBean().getName()
				.split("@")[0];

		return System.getProperty("os.name").contains("Mac") ? getApplicationNameOnMac(pid)
				: getApplicationNameOnWin(pid);
	}

	private static String getApplicationNameOnWin(String pid) throws IOException {
		String command = "tasklist /v /fo csv /nh /fi \"pid eq " + pid + "\"";
		Process process = Runtime.getRuntime().exec(command);
		try (BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
			String line;
			if ((line = input.readLine()) != null) {
				// tasklist in CSV form with no header prints one quoted row per process; taking
				// the text between the first quote and the first comma gives the image name, for
				// example "App.exe" from a row starting "\"App.exe\",\"1234\"".
				return line.substring(1, line.indexOf(',') - 1);
			}
			return null;
		} 
	}

	private static String getApplicationNameOnMac(String pid) throws IOException {
		String command = "ps -p " + pid;
		Process process = Runtime.getRuntime().exec(command);
		try (BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
			String line = input.readLine();
			// ps prints a header line first; the column where "CMD" starts is used to cut the
			// command from the second line.
			int pos = line.indexOf("CMD");
			line = input.readLine();
			return line.substring(pos).trim();
		}
	}

	/**
	 * Checks if application is already running and allowed to run multiple
	 * @return
	 * @throws IOException
	 */
	public static boolean checkBolIsMultipleAndIsRunning() throws IOException {
		// Checks for other running instances only when the "multiple" system property is "true";
		// otherwise it returns false without running any command.
		return (checkIsMultipleAppsAllowed()) ? checkBolIsRunning() : false;
	}

	private static boolean checkBolIsRunning() throws IOException {
		int appProcesses = 0;
		String appName = getApplicatioName();
		LogUtils.log(Level.INFO, "Running application name: {0}", appName);
		String command  = "tasklist /fi \"imagename eq " + appName + "\"";
		if (System.getProperty("os.name").contains("Mac")) {
			command = "ps -e";
		}
		Process process = Runtime.getRuntime().exec(command);
		
		try (BufferedReader input = new BufferedReader (new InputStreamReader (process.getInputStream()))) {
			String line;
			while ((line = input.readLine()) != null) {
				// A line matching the name also matches this process, so true is returned only
				// when a second matching line is found.
				if (line.contains(appName)&& ++appProcesses > 1) {
					return true;
				}
			}
		}
		return false;
	}
	
	public static boolean checkIsMultipleAppsAllowed() {
		return System.getProperty(MULPTIPLE_APPS_PROPERTY) != null ?
				System.getProperty(MULPTIPLE_APPS_PROPERTY).equalsIgnoreCase(MULPTIPLE_ALLOWED) :
				false;
	}     
}
