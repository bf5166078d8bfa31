/*
 * Logon helpers that send authentication and status requests to the Nok-Nok gateway through the
 * Logonable held by a LogonCallBack, then turn numeric response codes into user messages and
 * results. A flow first checks that the operator has a registered device, then sends a QR-only
 * auth request under a fresh request id. The QR image, out-of-band status handle and request id
 * from that response are handed to a QR flow. Status checks later take that handle and map the
 * reply to a Status or a boolean. A code of 4000 stores the session key as the JWT in the shared
 * LogonFlowContainer context.
 */
package za.co.melnovan.main.logon.auth.noknok;

import java.util.UUID;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.Logonable;
import za.co.melnovan.main.logon.auth.flow.AuthFlowCallback;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.managers.security.qr.QRFlowManager;
import za.co.melnovan.main.logon.auth.flow.noknok.status.Status;
import za.co.quabero.client.connection.datawrappers.OtpWrapper;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.noknok.to2.AdditionalInfo;
import za.co.quabero.noknok.to2.Device;
import za.co.quabero.noknok.to2.ModeResult;
import za.co.quabero.noknok.to2.NokNokResponse;

public class NokNokUtil {

    /**
     * One static logger shared by every method, including the static ones.
     */
    private static Log log = LogFactory.getInstance().getLogger(NokNokUtil.class.getName());

    /**
     * Passes the mode flags straight through; the flows here always request QR-only, as (true,
     * false).
     */
    public static NokNokResponse auth(Logonable logonable, String operId, boolean qrOnly,  boolean pushOnly, String requestId) {
        log.info("Nok-Nok Authentication call to Nok-Nok Gateway");
        return logonable.auth(operId, qrOnly, pushOnly, requestId);
    }

    /**
     * The statusHandle is the one the auth response gives through getOobStatusHandle.
     */
    public static NokNokResponse status(Logonable logonable, String operId, String statusHandle, String requestId) {
        log.info("Nok-Nok Status call to Nok-Nok Gateway");
        return logonable.status(operId, statusHandle, requestId);
    }

    /**
     * Shows a message for selected failure codes but always returns the response unchanged, so the
     * caller decides whether to start a flow by checking getModeResult.
     */
    public static NokNokResponse authAndProcessResponse(LogonCallBack callBack, String operId, boolean qrOnly,  boolean pushOnly, String requestId) {

        NokNokResponse response = auth(callBack.getLogonable(), operId, qrOnly, pushOnly, requestId);

        log.error("Digital Authentication status code is 4000");

        // Codes 4401 to 4409, except 4404, share one message. Any code not listed here, such as
        // 4404, shows nothing.
        switch (response.getStatusCode()) {
            case 4000:
                ModeResult modeResult = response.getModeResult();
                // A 4000 reply without a ModeResult shows no message here, and the callers then
                // start no flow.
                if(modeResult != null) {
                    if (modeResult.getQrCode().getQrImage() == null) {
                        log.error("Error: QR Code image cannot be shown");
                        LogonFlowContainerUtil.errorMessage("QR Code image cannot be shown");
                    }
                }
            break;
            case 4401:
            case 4402:
            case 4403:
            case 4406:
            case 4407:
            case 4408:
            case 4409:
             LogonFlowContainerUtil.errorMessage("Authentication cannot find user in the server");
            break;
            case 4430:
                LogonFlowContainerUtil.errorMessage("Authentication user not found");
            break;
            default:
            break;
        }

        return response;
    }

    /**
     * Makes one status request per call and maps it to a Status. The result starts as IN_PROGRESS,
     * so any code without a case, or a 4004 with no device id, tells the caller to keep polling.
     */
    public static Status statusAndProcessResponse(LogonCallBack callBack, String operId, String statusHandle, String requestId) {

        Status status = Status.IN_PROGRESS;

        NokNokResponse response = status(callBack.getLogonable(), operId, statusHandle, requestId);

        switch (response.getStatusCode()) {
            case 4430:
                log.info("Nok-Nok authentication user not found exception,  status code: " + response.getStatusCode());
                LogonFlowContainerUtil.errorMessage("Authentication user not found");
                status = Status.ERROR;
                break;
            case 4000:
                log.info("Nok-Nok authentication status code: " + response.getStatusCode());
                // The session key is stored as the JWT before COMPLETED is returned, so code that
                // acts on COMPLETED can read the token. This line expects the 4000 reply to carry
                // session data.
                LogonFlowContainer.getInstance().getContext().setJwtToken(response.getSessionData().getSessionKey());
                status = Status.COMPLETED;
                break;
            // 4004 is split by whether a device has picked up the request. With additionalInfo
            // holding a device whose id is set, the result is QR_CODE_SCANNED. With a null
            // additionalInfo, device or id, it stays IN_PROGRESS.
            case 4004:
                log.info("Nok-Nok authentication is in progress, status code: " + response.getStatusCode());
                AdditionalInfo additionalInfo = response.getAdditionalInfo();
                if(additionalInfo != null ) {
                    Device device = additionalInfo.getDevice();
                    if (device != null && device.getId() != null) {
                        log.info("Nok-Nok authentication is in progress, QR Code scanned by device: " + device.getId());
                        status = Status.QR_CODE_SCANNED;
                    } else{
                        log.info("Nok-Nok authentication is in progress, QR Code was not scanned by device, continue pooling");
                    }
                } else {
                    log.info("Nok-Nok authentication is in progress, QR Code was not scanned by device, continue pooling");
                }
                break;
            // From here on, each code ends in ERROR. Only 4409, 50001 and 50002 also show a
            // message, besides 4430 above. The rest are only logged.
            case 4005:
                log.info("Nok-Nok authentication is pending,  status code: " + response.getStatusCode());
                status = Status.ERROR;
                break;
            case 4401:
                log.info("Nok-Nok authentication security exception,  status code: " + response.getStatusCode());
                status = Status.ERROR;
                break;
            case 4402:
                log.info("Nok-Nok authentication challenge is expired,  status code: " + response.getStatusCode());
                status = Status.ERROR;
                break;
            case 4403:
                log.info("Nok-Nok authentication policy exception,  status code: " + response.getStatusCode());
                status = Status.ERROR;
                break;
            case 4404:
                log.info("Nok-Nok authentication internal server error,  status code: " + response.getStatusCode());
                status = Status.ERROR;
                break;
            case 4406:
                log.info("Nok-Nok authentication payload exception,  status code: " + response.getStatusCode());
                status = Status.ERROR;
                break;
            case 4407:
                log.info("Nok-Nok authentication invalid exception,  status code: " + response.getStatusCode());
                status = Status.ERROR;
                break;
            case 4408:
                log.info("Nok-Nok authentication is pending,  status code: " + response.getStatusCode());
                status = Status.ERROR;
                break;
            case 4409:
                log.info("Nok-Nok authentication client message exception,  status code: " + response.getStatusCode());
                LogonFlowContainerUtil.errorMessage("Authentication cannot find user in the server");
                status = Status.ERROR;
                break;
            case 4450:
                log.info("Nok-Nok authentication user cancelled exception,  status code: " + response.getStatusCode());
                status = Status.ERROR;
                break;
            // 50001 means the device approved under a different operator ID. The message tells the
            // user to pick the right one in the mobile app.
            case 50001:
                log.info("Nok-Nok approvers Operator ID does not match,  status code: " + response.getStatusCode());
                LogonFlowContainerUtil.errorMessage("Your sign-in cannot be completed. Please select the correct Operator ID when approving your sign-in request on the mobile application.");
                status = Status.ERROR;
                break;
            // Like the other error codes, 50002 shows a message and sets the status to ERROR.
            case 50002:
                log.info("Nok-Nok JWT token cannot be verified, status code: " + response.getStatusCode());
                LogonFlowContainerUtil.errorMessage("Your Business Online authentication token cannot be verified. Please contact the client services desk for assistance.");
                status = Status.ERROR;
                break;
            // An unlisted code, for example 4001, keeps the IN_PROGRESS set at the start.
            default:
                break;
        }
        return status;
    }

    /**
     * Boolean variant that takes the operator ID from the shared context instead of a parameter.
     * It returns true only for 4000. Every other code, listed or not, returns false, so pending
     * and failed look the same to the caller. Unlike the Status variant, it shows no message for
     * 50001 or 50002.
     */
    public static boolean statusAndProcessResponse(LogonCallBack callBack, String statusHandle, String requestId) {

        boolean ok = false;

        // The context's operator ID must already be set before this is called.
        NokNokResponse response = status(callBack.getLogonable(), LogonFlowContainer.getInstance().getContext().getOperId(), statusHandle, requestId);

        switch (response.getStatusCode()) {
            case 4430:
                log.info("Nok-Nok authentication user not found exception,  status code: " + response.getStatusCode());
                LogonFlowContainerUtil.errorMessage("Authentication user not found");
                break;
            case 4000:
                log.info("Nok-Nok authentication status code: " + response.getStatusCode());
                LogonFlowContainer.getInstance().getContext().setJwtToken(response.getSessionData().getSessionKey());
                // Returns at once after storing the JWT; every other path falls through to return
                // false.
                return true;

            case 4004:
                log.info("Nok-Nok authentication is in progress, status code: " + response.getStatusCode());
                break;
            case 4005:
                log.info("Nok-Nok authentication is pending,  status code: " + response.getStatusCode());
                break;
            case 4401:
                log.info("Nok-Nok authentication security exception,  status code: " + response.getStatusCode());
                break;
            case 4402:
                log.info("Nok-Nok authentication challenge is expired,  status code: " + response.getStatusCode());
                break;
            case 4403:
                log.info("Nok-Nok authentication policy exception,  status code: " + response.getStatusCode());
                break;
            case 4404:
                log.info("Nok-Nok authentication internal server error,  status code: " + response.getStatusCode());
                break;
            case 4406:
                log.info("Nok-Nok authentication payload exception,  status code: " + response.getStatusCode());
                break;
            case 4407:
                log.info("Nok-Nok authentication invalid exception,  status code: " + response.getStatusCode());
                break;
            case 4408:
                log.info("Nok-Nok authentication is pending,  status code: " + response.getStatusCode());
                break;
            case 4409:
                log.info("Nok-Nok authentication client message exception,  status code: " + response.getStatusCode());
                LogonFlowContainerUtil.errorMessage("Authentication cannot find user in the server");
                break;
            case 4450:
                log.info("Nok-Nok authentication user cancelled exception,  status code: " + response.getStatusCode());
                break;
        }
        return ok;
    }

    /**
     * Upper-cases the operator ID before asking the gateway, so a null operId throws
     * NullPointerException. The result decides between the QR flow and the security setup flow.
     */
    public static boolean checkDevice(LogonCallBack callBack, String operId) {
        return callBack.getLogonable().checkDevice(operId.toUpperCase());
    }

    /**
     * Unlike the other helpers this is an instance method, so callers need a NokNokUtil object. It
     * upper-cases the ID the same way as checkDevice.
     */
    public OtpWrapper sendNewOtp(LogonCallBack logonCallback, String operId) {
        return logonCallback.getLogonable().sendNewOtp(operId.toUpperCase());
    }

    /**
     * Same as qrPushFlow but runs a QRFlowManager directly and returns it; returns null when no
     * device is registered and the security setup flow is started instead, or when the auth
     * response carries no ModeResult.
     */
    public static QRFlowManager qrPushFlowForInactivity(LogonCallBack callBack, AuthFlowCallback authCallBack, String operId, int context) {

        QRFlowManager manager = null;

        if (checkDevice(callBack, operId)) {

            // Marks the context as using digital authentication before the auth request is sent.
            LogonFlowContainer.getInstance().getContext().setdAuth(true);
            // Push-only mode is switched off, so the QR flow is always used
            boolean mobileOnly = false;
            // A new request id for each flow. The same id goes to the auth request and to the flow
            // that later checks status, which ties the two together.
            String requestId = UUID.randomUUID().toString();
            NokNokResponse response = null;

            if(mobileOnly) {

                response = authAndProcessResponse(callBack, operId,false, true, requestId);
                LogonFlowContainer.getInstance().startPushFlow(authCallBack, context, response.getOobStatusHandle(), requestId);
            } else {
                response = authAndProcessResponse(callBack, operId, true, false, requestId);
            }

            // Assumes a ModeResult, when present, holds a QR code; an error code without one
            // starts no flow after the message has been shown.
            if (response.getModeResult() != null) {
                // The QR image and status handle both come from this one auth response.
                // execute(context) starts the manager, and the manager is returned so the caller
                // keeps a reference to the running flow.
                manager = new QRFlowManager(callBack, authCallBack, response.getModeResult().getQrCode().getQrImage(), response.getOobStatusHandle(), requestId);
                manager.execute(context);
            }
        } else {
            // With no registered device, the operator is sent to device setup and the method
            // returns null.
            LogonFlowContainer.getInstance().startSecuritySetupFlow(context);
        }
        return manager;
    }

    /**
     * Same steps as qrPushFlowForInactivity, but it hands the QR details to
     * LogonFlowContainer.startQrFlow and returns nothing.
     */
    public static void qrPushFlow(LogonCallBack callBack, AuthFlowCallback authCallBack, String operId, int context) {

        if (checkDevice(callBack, operId)) {

            LogonFlowContainer.getInstance().getContext().setdAuth(true);
            // Push-only mode is switched off, so the QR flow is always used
            boolean mobileOnly = false;
            String requestId = UUID.randomUUID().toString();
            NokNokResponse response = null;

            if(mobileOnly) {

                response = authAndProcessResponse(callBack, operId,false, true, requestId);
                LogonFlowContainer.getInstance().startPushFlow(authCallBack, context, response.getOobStatusHandle(), requestId);
            } else {
                response = authAndProcessResponse(callBack, operId, true, false, requestId);
            }

            // With no ModeResult no QR flow starts. Any message for the error code was already
            // shown in authAndProcessResponse.
            if (response.getModeResult() != null) {
                LogonFlowContainer.getInstance().startQrFlow(authCallBack, response.getModeResult().getQrCode().getQrImage(), response.getOobStatusHandle(),
                                    context, requestId);
            }
        } else {
            // With no registered device, the container starts device setup in place of
            // authentication.
            LogonFlowContainer.getInstance().startSecuritySetupFlow(context);
        }
    }
}
