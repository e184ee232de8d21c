/*
 * Shows a message with the current time as hour:minute:second, each part unpadded, followed by a
 * greeting picked by the hour of day.
 */
package unnamed;

import java.util.Calendar;

import main.GameCanvas;

final class GreetingTask implements Action {

	public final void execute() {
		Calendar cal = Calendar.getInstance();
		StringBuffer sb = new StringBuffer();
		sb.append(cal.get(Calendar.HOUR_OF_DAY)).append(':');
		sb.append(cal.get(Calendar.MINUTE)).append(':');
		sb.append(cal.get(Calendar.SECOND)).append('\n');
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		// Each band's upper bound is excluded: hours 0 to 4 take the first text, 5 to 8 the
		// second, and 22 or 23 the last.
		if (hour < 5) {
			sb.append("Dậy sớm thế?");
		} else if (hour < 9) {
			sb.append("Chúc buổi sáng tốt lành!");
		} else if (hour < 13) {
			sb.append("Trưa rùi kìa");
		} else if (hour < 17) {
			sb.append("gamesite.example chúc bạn Online vui vẻ!");
		} else if (hour < 22) {
			sb.append("Không học bài à =.=");
		} else {
			sb.append("Không ngủ à?");
		}

		GameCanvas.showMessage(sb.toString());
	}
}
