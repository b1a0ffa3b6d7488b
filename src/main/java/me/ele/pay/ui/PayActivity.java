/*
 * Hosts a payment screen that shows one of two fragments, chosen from the launching intent. When
 * the "fragment" extra is "signAlipayNopass" it shows an Alipay no-password signing fragment;
 * otherwise it shows a payment fragment built from the serialized "pay_entry" extra. The activity
 * registers itself as the fragment's callback target and shows or hides one shared loading dialog
 * tagged "loadingDialog". It closes on abort, on payment success or on the Up button, and toasts
 * payment failure messages. Order-query and transaction callbacks are accepted but do nothing.
 */
package me.ele.pay.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.baidu.lbs.xinlingshou.R;

import me.ele.naivetoast.NaiveToast;
import me.ele.pay.model.IOrderResult;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PayMethod;
import me.ele.pay.ui.view.ProgressDialogFragment;

public class PayActivity extends AppCompatActivity
				implements LoadingCallback, PayFragment.PayResultListener, PayFragment.QueryOrderListener, PayFragment.TransactListener
{

	/**
	 * Assigned only on first creation, and used only to cast the new fragment and register this
	 * activity as its listener right after adding it.
	 */
	private Fragment                currentFragment;
	/**
	 * Created lazily by getProgressDialogFragment, or recovered by tag after recreation, so that
	 * show and hide act on the same dialog instance.
	 */
	private ProgressDialogFragment  progressDialog;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setElevation(0);
		// Fragments are added only on first creation, because the fragment manager restores added
		// fragments after recreation and adding again would stack a second copy.
		if (savedInstanceState == null)
		{
			if (!TextUtils.isEmpty(getIntent().getStringExtra("title")))
			{
				setTitle(getIntent().getStringExtra("title"));
			}

			if ("signAlipayNopass".equals(getIntent().getStringExtra("fragment")))
			{
				currentFragment = AlipayNopassFragment.newInstance(getIntent().getStringExtra("merchantId"), getIntent().getStringExtra("userId"));
				getSupportFragmentManager().beginTransaction().add(R.id.content, currentFragment).commit();
				((AlipayNopassFragment)currentFragment).setLoadingCallback(this);
			}
			else
			{
				currentFragment = PayFragment.newInstance((PayEntry)getIntent().getSerializableExtra("pay_entry"));

				getSupportFragmentManager().beginTransaction().add(R.id.content, currentFragment).commit();
				((PayFragment)currentFragment).setQueryOrderListener(this);
				((PayFragment)currentFragment).setPayResultListener(this);
				((PayFragment)currentFragment).setTransactListener(this);
			}
		}

		// Reuse a loading dialog restored by the fragment manager
		if (getSupportFragmentManager().findFragmentByTag("loadingDialog") != null)
		{
			progressDialog = (ProgressDialogFragment)getSupportFragmentManager().findFragmentByTag("loadingDialog");
		}
	}

	@Override
	public void showLoadingDialog()
	{
		// The tag check stops repeated calls from showing a second dialog while one is already
		// attached.
		if (getSupportFragmentManager().findFragmentByTag("loadingDialog") == null)
		{
			getProgressDialogFragment().show(getSupportFragmentManager(), "loadingDialog");
		}
	}

	@Override
	public void hideLoadingDialog()
	{
		getProgressDialogFragment().dismiss();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				return true;
			// Returning false leaves items other than Up to the rest of the menu handling.
			default:
				return false;
		}
	}

	protected ProgressDialogFragment getProgressDialogFragment()
	{
		if (progressDialog == null)
		{
			progressDialog = ProgressDialogFragment.newInstance("正在加载");
		}
		return progressDialog;
	}

	@Override
	public void onAbort()
	{
		finish();
	}

	@Override
	public void onPaySuccess(final PayMethod payMethod)
	{
		finish();
	}

	@Override
	public void onPayFailed(final String code, final String message)
	{
		// Unlike success, failure leaves the screen open; 3500 is passed as the toast duration.
		NaiveToast.makeText(this, message, 3500).show();
	}

	@Override
	public void onQueryOrderFailure(final String code, final String message)
	{
	}

	@Override
	public void onQueryOrderSuccess(final IOrderResult result)
	{
	}

	@Override
	public void onStartQueryOrder()
	{
	}

	@Override
	public void onStartTransact()
	{
	}

	@Override
	public void onTransactFailure(final String code, final String message)
	{
	}

	@Override
	public void onTransactSuccess()
	{
	}
}
