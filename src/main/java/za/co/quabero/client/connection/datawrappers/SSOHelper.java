/*
 * Opens an external system through single sign-on. buildSSOUrl puts the current operator id on the
 * request, passes it to processExecuteObject on the given client, and reads the reply. The reply's
 * tokenId, user ids and role flags form a plain query string, which is RSA-encrypted with the
 * public key from the reply, then Base64- and URL-encoded. The result is appended to the reply's
 * URL and opened. Any failure, including an error flagged in the reply, is shown to the user
 * rather than thrown.
 */
package za.co.quabero.client.connection.datawrappers;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.xml.bind.DatatypeConverter;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

public class SSOHelper
{
    // RSA with PKCS#1 v1.5 padding
    private final static String RSA_ALGORITHM = "RSA/ECB/PKCS1Padding";

    /**
     * Only used to percent-encode Base64 text, which is pure ASCII, so this charset gives the same
     * result as UTF-8 would.
     */
    private final static String URL_ENCODING = "ISO-8859-1";


    public static void buildSSOUrl(SBOrbClient oClient, SingleSignOnTO singleSignOnTO)
    {
        try
        {
            singleSignOnTO.setUserId(SBUser.getOperID().trim());
            // The reply is a separate object from the request, which is why the user ids are set
            // again on it below.
            SingleSignOnTO ssoTO = (SingleSignOnTO) oClient.processExecuteObject(singleSignOnTO, SingleSignOnTO.MESSAGE_ID);

            ssoTO.setUserId(SBUser.getOperID().trim());
            // The tpfa user id is taken from the session only after the server call. It is read
            // only in the agent case of preparePlainUrlString.
            ssoTO.setTpfaUserId(SBUser.getUser().trim());

            if (ssoTO.isHasError())
            {
                SBException.showError(ssoTO.getErrorMessage());
            }
            else
            {
                SBHelp.openURL(composeUrl(ssoTO));
            }
        }
        catch (Exception e)
        {
            SBException.showError(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * @param ssoTO
     * @return String
     * @throws Exception
     */
    private static String composeUrl(SingleSignOnTO ssoTO) throws Exception
    {
        return ssoTO.getExternalSystemURL() + "?tokenId=" + URLEncoder.encode(encrypt(ssoTO), URL_ENCODING);
    }

    /**
     * @param ssoTO
     * @return String
     * @throws Exception
     */
    public static String encrypt(SingleSignOnTO ssoTO) throws Exception
    {
        // Extract the public key from the TO
        PublicKey publicKey = extractPublicKey(ssoTO.getPublicKeyArmored());
        Cipher cipher = null;

        // build the cipher and encrypt the token
        cipher = Cipher.getInstance(RSA_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] bytePlainText = preparePlainUrlString(ssoTO).getBytes("UTF-8");
        // PKCS#1 v1.5 padding limits the plaintext to the key length in bytes minus 11, for
        // example 245 bytes for a 2048-bit key. A longer query string makes doFinal throw, and
        // buildSSOUrl shows that as an error.
        byte[] byteCipherText = cipher.doFinal(bytePlainText);

        return DatatypeConverter.printBase64Binary(byteCipherText);
    }

    public static String preparePlainUrlString(SingleSignOnTO ssoTO)
    {
        StringBuilder plainText = new StringBuilder();

        plainText.append("tokenId=");
        plainText.append(ssoTO.getTokenID());

        // There are three cases. An admin gets only userId. An agent who is not an admin also gets
        // clientId. Anyone else gets the trimmed userId. For example, agent true, admin false,
        // token "T", user "U" and client "C" give
        // tokenId=T&userId=U&clientId=C&sourceApplication=LBOL.
        if (ssoTO.getTpfaAgent() || ssoTO.getTpfaAdmin())
        {
            plainText.append("&userId=");
            plainText.append(ssoTO.getUserId());

            if (!ssoTO.getTpfaAdmin())
            {
                plainText.append("&clientId=");
                plainText.append(ssoTO.getTpfaUserId());
            }

        }
        else
        {
            plainText.append("&userId=");
            plainText.append(ssoTO.getUserId().trim());
        }

        plainText.append("&sourceApplication=LBOL");
        return plainText.toString();
    }

    /**
     * @param base64PublicKey
     * @return PublicKey
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    public static PublicKey extractPublicKey(String base64PublicKey) throws NoSuchAlgorithmException, InvalidKeySpecException
    {
        // generatePublic throws InvalidKeySpecException if the decoded bytes are not an
        // X.509-encoded RSA public key.
        byte[] bytePublicKey = DatatypeConverter.parseBase64Binary(base64PublicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(bytePublicKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        return keyFactory.generatePublic(keySpec);
    }
}
