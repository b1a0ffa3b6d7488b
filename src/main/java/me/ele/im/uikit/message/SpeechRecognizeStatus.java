package me.ele.im.uikit.message;

/**
 * The state of turning one voice message into text.
 */
public class SpeechRecognizeStatus {
    public String messageId;
    public int status;
    public String transferText;

    public SpeechRecognizeStatus(String messageId) {
        this.messageId = messageId;
    }

    public SpeechRecognizeStatus(String messageId, int status, String transferText) {
        this.messageId = messageId;
        this.status = status;
        this.transferText = transferText;
    }
}
