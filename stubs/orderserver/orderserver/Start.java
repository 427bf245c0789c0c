package orderserver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.telbetro.mobile.suitong.custormer.R;
import com.telbetro.mobile.suitong.custormer.activity.order.UserOrdersActivity;
import com.telbetro.mobile.suitong.custormer.pojo.UserInfo;
import com.telbetro.mobile.suitong.custormer.view.LoadMoreListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: launches UserOrdersActivity under Robolectric (the host here) against
 * the order server stand-in, as user U1 of customer C1, and prints what the list shows.
 */
@RunWith(RobolectricTestRunner.class)
public final class Start {

	@Test
	public void start() throws Exception {
		OrderServer server = OrderServer.start();
		LoadMoreListView list = Robolectric.buildActivity(UserOrdersActivity.class, new Intent().putExtra(
				UserOrdersActivity.EXTRA_USER, new UserInfo("U1", "C1"))).setup().get().findViewById(R.id.list_orders);
		for (int i = 0; i < 200 && list.getLoadMoreFooter().length() == 0; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			TextView row = rows.getView(i, null, list).findViewById(R.id.text_order);
			System.out.println(row != null ? "- " + row.getText() : "[" + list.getLoadMoreFooter().getText() + "]");
		}
		server.stop();
	}
}
