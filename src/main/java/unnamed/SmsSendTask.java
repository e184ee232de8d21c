/*
 * Sends one SMS text to the stored phone number through the Wireless Messaging API and reports the
 * outcome as an on-screen message. It runs as a Runnable so the blocking open and send calls can
 * stay off the caller's thread.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSendTask
  implements Runnable
{
  private final String phone;
  private final String text;

  SmsSendTask(String phone, String text)
  {
    this.phone = phone;
    this.text = text;
  }

  public final void run()
  {
    try
    {
      MessageConnection connection = (MessageConnection)Connector.open("sms://" + this.phone);
      TextMessage message = (TextMessage)connection.newMessage("text");
      message.setAddress("sms://" + this.phone);
      message.setPayloadText(this.text);
      connection.send(message);
      // The dialog is closed only after a successful send; any exception leaves it open and shows
      // only the failure message.
      main.GameCanvas.closeDialog();
      main.GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
    catch (Exception e)
    {
      main.GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
  }
}
