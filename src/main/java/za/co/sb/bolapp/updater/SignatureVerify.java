/*
 * Checks a jar's signatures: every signer of every signed entry must have certificates valid at
 * the relevant date and a chain that passes PKIX validation against anchors from the JRE cacerts
 * keystore. At least one signer per entry must also carry a certificate with country ZA and one of
 * two accepted common names. verifyFilesSignature wraps verifyFile and ends the process on any
 * failure, while verifyFile reports a rejection as a SecurityException. verifyFile reads every
 * entry, then passes each entry's signers through checkSigners and checkSingleSigner. loadKeystore
 * builds the factory, validator and PKIX parameters once for all calls, and checkedSigners caches
 * each signer's outcome for the life of the instance.
 */
package za.co.sb.bolapp.updater;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.CodeSigner;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Timestamp;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.logging.Level;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import za.co.sb.bolapp.util.LogUtils;
import za.co.sb.launcher.bolapp.BOLAppLauncher;

public class SignatureVerify {

    /**
     * Entries whose signer was already examined reuse the stored answer instead of being validated
     * again. Only signers that passed validation are stored, because a failure throws before the
     * put.
     */
    private Map<CodeSigner, Boolean> checkedSigners = new HashMap<>();
    private CertificateFactory certificateFactory;
    private CertPathValidator validator;
    /**
     * Set only when the cacerts file exists. Its date is reset for each signer in
     * checkSingleSigner.
     */
    private PKIXParameters pkixParameters;

    /**
     * Any exception, including the SecurityException verifyFile throws for an unsigned or
     * untrusted jar, is logged and shown as a warning, and then the process ends with status 0.
     */
    public void verifyFilesSignature(String source) {
        try {
            verifyFile(new File(source));
        } catch (Exception exception) {
            LogUtils.log(Level.SEVERE, "An exception has occurred while verifying the jar signature during copying to lib : ", exception);
            JOptionPane.showMessageDialog(new JFrame(), BOLAppLauncher.resbund.getString("VERIFY_JAR_ERROR_MSG"), BOLAppLauncher.resbund.getString("VERIFY_JAR_ERROR_MSG_TITLE"), JOptionPane.WARNING_MESSAGE);
            System.exit(0);
        }
    }

    private void loadKeystore() throws CertificateException, NoSuchAlgorithmException, IOException, KeyStoreException, InvalidAlgorithmParameterException {

        // Runs once per instance: as soon as the factory is set, later calls return immediately.
        if (certificateFactory != null) {
            return;
        }

        certificateFactory = CertificateFactory.getInstance("X.509");

        validator = CertPathValidator.getInstance("PKIX");


        Set<TrustAnchor> trustAnchors = new HashSet<>();

        KeyStore caks = getCacertsKeyStore();
        if (caks != null) {
            //process cacerts if possible
            Enumeration<String> aliases = caks.aliases();


            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                try {
                    // Each alias's certificate becomes a trust anchor. One that cannot be used,
                    // for example one that is not X.509, is logged and skipped, and the remaining
                    // aliases are still loaded.
                    trustAnchors.add(new TrustAnchor((X509Certificate) caks.getCertificate(alias), null));
                } catch (Exception exc) {
                    LogUtils.log(Level.WARNING, "exception reading cacerts", exc);
                }
            }
            pkixParameters = new PKIXParameters(trustAnchors);
            // Revocation checking is switched off, so validation makes no CRL or OCSP lookups.
            pkixParameters.setRevocationEnabled(false);

        }

    }

    private static String getCacerts() {
        String sep = File.separator;
        return System.getProperty("java.home") + sep + "lib" + sep + "security" + sep + "cacerts";
    }

    private static KeyStore getCacertsKeyStore() throws CertificateException, NoSuchAlgorithmException, IOException, KeyStoreException {
        File file = new File(getCacerts());
        // A missing cacerts file gives null, and loadKeystore then leaves pkixParameters unset.
        if (!file.exists()) {
            return null;
        }

        KeyStore caks = KeyStore.getInstance("jks");
        try (FileInputStream fis = new FileInputStream(file)) {
            // Loading with a null password reads the entries without checking the keystore's
            // integrity.
            caks.load(fis, null);
        }
        return caks;
    }

    /**
     * Throws SecurityException when the jar has no manifest, when an unsigned entry lies outside
     * the top level of META-INF, or when checkSigners rejects a signer. JarFile(File) opens with
     * verification on, and entries are verified as they are read.
     */
    public void verifyFile(File file) throws IOException {
        try (JarFile jarFile = new JarFile(file)) {

            Manifest man = jarFile.getManifest();

            if (man == null) {
                throw new SecurityException(BOLAppLauncher.resbund.getString("JAR_SIGN_EX_MSG"));
            }
            byte[] buffer = new byte[8192];


            //iterate
            Enumeration<JarEntry> entries = jarFile.entries();

            List<JarEntry> entriesList = new ArrayList<>();
            // Counts read calls of up to 8192 bytes across all entries; the total is used only in
            // the log message.
            int classCount = 0;

            while (entries.hasMoreElements()) {
                JarEntry je = entries.nextElement();
                // Directories carry no signers and are left out of both passes.
                if (je.isDirectory())
                    continue;

                entriesList.add(je);
                // each entry must be read fully before its code signers are available
                try (InputStream is = jarFile.getInputStream(je)) {
                    while (is.read(buffer, 0, buffer.length) != -1) {
                        classCount++;
                    }
                }

            }
            int logCount = classCount;
            LogUtils.log(Level.INFO, "Reading in jar entries for {0} entries", logCount);

            //second pass - check for valid signatures
            for (JarEntry je : entriesList) {

                // For an unsigned entry, META-INF/MANIFEST.MF or META-INF/CERT.SF passes the test
                // below, while META-INF/maven/pom.xml or com/app/Main.class causes the jar to be
                // rejected.
                CodeSigner[] signers = je.getCodeSigners();
                if (signers == null || signers.length == 0) {
                    // Only unsigned entries directly in META-INF are allowed, since the signature files
                    // there are not signed themselves.
                    if (!je.getName().startsWith("META-INF/") || je.getName().indexOf('/', "META-INF/".length()) >= 0) {
                        throw new SecurityException(BOLAppLauncher.resbund.getString("EXE_CONT_EX_MSG"));
                    }
                } else {
                    checkSigners(signers, jarFile.getName());
                }

            }
        }

    }

    /**
     * The per-signer flags are ORed, so with signer A failing the subject check and signer B
     * passing it, the entry is accepted. A signer whose dates or chain fail validation still
     * throws first and rejects the jar.
     */
    private void checkSigners(CodeSigner[] signers, String jarName) {

        boolean haveStandardBankSignature = false;

        try {
            loadKeystore();

            for (CodeSigner signer : signers) {
                // A cached signer is not validated again; its stored flag is reused.
                if (checkedSigners.containsKey(signer)) {
                    haveStandardBankSignature |= checkedSigners.get(signer);
                } else {
                    boolean signedByStandardBank = checkSingleSigner(signer);
                    checkedSigners.put(signer, signedByStandardBank);
                    haveStandardBankSignature |= signedByStandardBank;
                }

            }


        } catch (Exception exc) {
            LogUtils.log(Level.SEVERE, "signer check failed for jar:" + jarName, exc);
            // Errors from loading the keystore or from validating a signer, such as an expired
            // certificate, are wrapped so that callers see only SecurityException.
            throw new SecurityException(exc);
        }

        if (!haveStandardBankSignature) {
            LogUtils.log(Level.SEVERE, "jar {0} is not signed by Standard Bank", jarName);
            throw new SecurityException(BOLAppLauncher.resbund.getString("JAR_NOT_SIGNED_EX_MSG"));
        }


    }

    /**
     * Returns whether any X.509 certificate in the signer's path, not only the first one, passes
     * the subject check. An out-of-date certificate or a path that fails PKIX validation throws
     * instead.
     */
    private boolean checkSingleSigner(CodeSigner signer) throws CertificateException, CertPathValidatorException, InvalidAlgorithmParameterException {

        List<? extends Certificate> certs = signer.getSignerCertPath().getCertificates();
        Timestamp ts = signer.getTimestamp();

        boolean signedByStandardBank = false;

        //check cert dates
        for (Certificate certificate : certs) {
            if (certificate instanceof X509Certificate) {
                X509Certificate x509Certificate = (X509Certificate) certificate;
                //check against the signing timestamp, or the current date if there is none
                if (ts == null) {
                    // checkValidity throws CertificateExpiredException or
                    // CertificateNotYetValidException, which ends the check for this signer.
                    x509Certificate.checkValidity();
                } else {
                    x509Certificate.checkValidity(ts.getTimestamp());
                }
                signedByStandardBank |= isSignedByStandardBank(x509Certificate);
            }
        }

        //vet cert path
        CertPath cp = certificateFactory.generateCertPath(certs);
        // The signing time stands only where the time stamp's own chain leads to a cacerts trust
        // anchor; otherwise the path is validated at the current date.
        pkixParameters.setDate(null);
        // pkixParameters is shared by every call, so its date was cleared just above; otherwise an
        // earlier signer's time stamp date would carry over to this one.
        if (ts != null) {
            try {
                validator.validate(ts.getSignerCertPath(), pkixParameters);
                pkixParameters.setDate(ts.getTimestamp());
            } catch (CertPathValidatorException exc) {
                LogUtils.log(Level.WARNING, "time stamp not trusted, the current date is used", exc);
            }
        }

        // A failure here propagates as CertPathValidatorException, which checkSigners turns into a
        // SecurityException.
        validator.validate(cp, pkixParameters);

        return signedByStandardBank;
    }

    private static boolean isSignedByStandardBank(X509Certificate certificate) {
        try {
            String dn = certificate.getSubjectDN().getName();
            LdapName ldapDN = new LdapName(dn);

            String commonName = "";
            String country = "";

            // If an attribute type appears more than once, the value read last from getRdns wins.
            for (Rdn rdn : ldapDN.getRdns()) {
                if ("CN".equals(rdn.getType())) {
                    commonName = rdn.getValue().toString();
                }
                if ("C".equals(rdn.getType())) {
                    country = rdn.getValue().toString();
                }
            }

            // Both comparisons are exact and case-sensitive. For example, C=ZA with CN=Other Ltd
            // returns false, and so does an accepted CN with C=GB.
            return "ZA".equals(country) && ("Standard Bank of South Africa Limited".equals(commonName) || "The Standard Bank of South Africa Limited".equals(commonName));
        } catch (InvalidNameException exc) {
            LogUtils.log(Level.WARNING, "error validating subject for " + certificate, exc);
        }
        return false;
    }

}
