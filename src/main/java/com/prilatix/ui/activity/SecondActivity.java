/*
 * Hosts one controller at a time as a ControllerFragment in the main_fragment container and keeps
 * the action bar title matched to the controller on screen. onCreate adds the first controller
 * from the intent's "newFragmentId" class and "args" bundle. startController swaps in further
 * controllers on the back stack, and onBackPressed or onPanelShown pop them. PIN callbacks pause
 * and resume the current controller, and the launch class and title are carried across recreation
 * in the saved instance state.
 */
package com.prilatix.ui.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cloudbackup.ui.BackupJobListFragment;
import app.layout.LayoutFactory;
import app.loaders.BaseController;
import app.lock.ControllerFragment;

import app.util3.Alignment;
import app.util3.ResourceUtils;
import app.util3.ViewInsetsHelper;

import com.prilatix.R;

public class SecondActivity extends BaseActivity
{
	/**
	 * Controller class this activity was launched with. It is written only in onCreate and saved
	 * in onSaveInstanceState, so controllers pushed later by startController do not change it.
	 */
	private Class<? extends BaseController<?, ?, ?>> fragmentClass;

	@Override
	public final void startController(Class controllerClass, Bundle args, boolean clean, int resultId)
	{
		Bundle bundle = buildControllerArgs(controllerClass, false, true, args);
		
		ControllerFragment fragment = new ControllerFragment();
		fragment.setArguments(bundle);

		final FragmentManager fragmentManager = getSupportFragmentManager();
		final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		
		// A resultId of -1 means no result is wanted, so no target is set.
		if (resultId != -1)
		{
			// This runs before replace, so the target is the controller now on screen, which gets
			// results under resultId.
			fragment.setTargetFragment(fragmentManager.findFragmentById(R.id.main_fragment), resultId);
		}
		
		fragmentTransaction.replace(R.id.main_fragment, fragment, null);

		// The cloud controller gets a named back stack entry
		String fragmentName = null;
		if (controllerClass.equals(BackupJobListFragment.class))
		{
			fragmentName = "cloud";
		}

		// A null name still adds an entry, so Back returns to the previous controller for every
		// controller started here.
		fragmentTransaction.addToBackStack(fragmentName);

		fragmentTransaction.commit();
		
		// Applies the commit now rather than on a later main-loop pass, so the new fragment is in
		// place before its title is read.
		fragmentManager.executePendingTransactions();

		this.setTitle(fragment.getControllerTitle());
	}

	@Override
	public final void onPanelShown()
	{
		// Drops the top controller and returns to the one beneath it.
		getSupportFragmentManager().popBackStack();
	}

	@Override
	public final void onPanelReset()
	{
		// Ends the activity as cancelled, so the caller receives RESULT_CANCELED.
		this.setResult(RESULT_CANCELED);
		this.finish();
	}

	@Override
	public final void applyTitle(String title)
	{
		this.setTitle(title);
	}

	@Override
	public final void onPinUnlocked()
	{
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
		if (fragment instanceof ControllerFragment)
		{
			((ControllerFragment) fragment).resumeController();
		}
	}

	@Override
	public final void onPinRequested()
	{
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
		if (fragment instanceof ControllerFragment)
		{
			((ControllerFragment) fragment).pauseController();
		}
	}

	@Override
	public final void onBackPressed()
	{
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        // The current controller is notified first. The default handling then either pops it or,
        // when the back stack is empty, finishes the activity.
        if (fragment != null) {
            ((ControllerFragment) fragment).onUpdate();
        }
		
		super.onBackPressed();

		// When a controller was popped, the title comes from the one now shown. A finishing
		// activity is skipped.
		if (!isFinishing())
		{
			Fragment f = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
			if (f != null)
			{
				setTitle(((ControllerFragment) f).getControllerTitle());
			}
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		// Must run before super.onCreate and setContentView so the inflated views pick up this
		// theme.
		setTheme(ResourceUtils.getThemeForActivity(this));
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.second);

		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ViewInsetsHelper insetsHelper = LayoutFactory.forView(toolbar);
		// Pads the toolbar by the top and side system insets.
		insetsHelper.addPaddingSides(Alignment.TOP, Alignment.HORIZONTAL);
		insetsHelper.captureInitialInsets();

		// On recreation the fragment manager restores the controller fragments itself, so only the
		// class and title are brought back. A bundle without the key leaves fragmentClass null.
		if (savedInstanceState != null)
		{
			if (savedInstanceState.containsKey("newFragmentId"))
			{
				this.fragmentClass = (Class<? extends BaseController<?, ?, ?>>) savedInstanceState.getSerializable("newFragmentId");
				this.setTitle(savedInstanceState.getCharSequence("title"));
			}
		}
		else
		{
			fragmentClass = (Class<? extends BaseController<?, ?, ?>>) getIntent().getSerializableExtra("newFragmentId");
			Bundle args = getIntent().getBundleExtra("args");
			
			Bundle bundle = buildControllerArgs(fragmentClass, false, true, args);

			ControllerFragment fragment = new ControllerFragment();
			fragment.setArguments(bundle);

			final FragmentManager fragmentManager = getSupportFragmentManager();
			final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

			// The fragment is added with no back stack entry, so Back on this first controller
			// finishes the activity.
			fragmentTransaction.add(R.id.main_fragment, fragment);
			fragmentTransaction.commit();
			
			fragmentManager.executePendingTransactions();

			this.setTitle(fragment.getControllerTitle());
		}
	}

	@Override
	protected final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putSerializable("newFragmentId", this.fragmentClass);
		outState.putCharSequence("title", this.getTitle());
	}
}
