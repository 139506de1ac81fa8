/*
 * Shows a workflow execution header above a list and rebinds both each time the controller loads.
 * bindData finds the header views, applies horizontal insets to the header and registers a
 * WorkflowLoaderCallback, which calls bindWorkflow. bindWorkflow fills the list and sets the
 * title. It then shows or hides the subtitle, status and detail rows depending on whether their
 * text is empty, and finally has the controller set the header status icon from the progress
 * value.
 */
package app.ui.controllers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilatix.R;
import com.prilatix.ui.load.WorkflowExecutionLoaderData;

import app.dialogs.IconBuilder;
import app.layout.LayoutFactory;
import app.lock.ControllerFragment;
import app.loaders.BaseController;
import app.util3.Alignment;
import app.util3.ViewInsetsHelper;
import app.util3.ViewUtils;
import app.workflow.WorkflowExecutionDetailsFragment;

public final class WorkflowExecutionFragment extends ListFragment
{
   private TextView titleText;
   private TextView subtitleText;
   private TextView computerText;
   private ImageView computerIcon;
   private TextView dateText;
   private ImageView dateIcon;
   private ImageView headerIcon;

   @Override
   protected View buildView(ControllerFragment ac, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      return inflater.inflate(R.layout.details_workflow_execution, null);
   }

   @Override
   protected void bindData(View view, ControllerFragment ac, BaseController data)
   {
      // The cast throws ClassCastException for any other controller type.
      WorkflowExecutionDetailsFragment controller = (WorkflowExecutionDetailsFragment) data;
      setupList(view, ac, controller);

      ViewInsetsHelper insets = LayoutFactory.insetsFor(view.findViewById(R.id.header));
      insets.addPaddingSides(Alignment.HORIZONTAL);
      insets.captureInitialInsets();

      titleText = (TextView) view.findViewById(R.id.titleTextView);
      subtitleText = (TextView) view.findViewById(R.id.subtitleTextView);

      computerText = (TextView) view.findViewById(R.id.computerTextView);
      computerIcon = (ImageView) view.findViewById(R.id.computerImageView);

      dateText = (TextView) view.findViewById(R.id.dateTextView);
      dateIcon = (ImageView) view.findViewById(R.id.dateImageView);

      headerIcon = (ImageView) view.findViewById(R.id.headerImageView);

      controller.setLoadListener(new WorkflowLoaderCallback(this));
   }

   /**
    * Needs bindData to have run first, since the view fields are set there.
    */
   protected final void bindWorkflow(WorkflowExecutionLoaderData workflow)
   {
      updateList(workflow);

      IconBuilder builder;
      titleText.setText(workflow.getTitle());

      // Empty or null text hides the row instead of showing a blank line.
      if (TextUtils.isEmpty(workflow.getSubtitle()))
      {
         subtitleText.setVisibility(View.GONE);
      }
      else
      {
         subtitleText.setVisibility(View.VISIBLE);
         subtitleText.setText(workflow.getSubtitle());
      }

      // Status text shares its row with the computer icon, and both show or hide together.
      if (TextUtils.isEmpty(workflow.getStatusText()))
      {
         computerText.setVisibility(View.GONE);
         computerIcon.setVisibility(View.GONE);
      }
      else
      {
         computerText.setText(workflow.getStatusText());
         computerText.setVisibility(View.VISIBLE);
         computerIcon.setVisibility(View.VISIBLE);
      }

      // The date icon is rebuilt from the workflow's icon and color resources each time this row
      // is shown.
      if (TextUtils.isEmpty(workflow.getDetail()))
      {
         dateText.setVisibility(View.GONE);
         dateIcon.setVisibility(View.GONE);
      }
      else
      {
         dateText.setText(workflow.getDetail());
         dateText.setVisibility(View.VISIBLE);
         dateIcon.setVisibility(View.VISIBLE);

         ImageView v2 = dateIcon;
         builder = IconBuilder.create(v2.getContext());
         builder.setIcon(workflow.getIconResId());
         builder.setColor(workflow.getColorResId());
         v2.setImageDrawable(builder.build());
      }

      ((WorkflowExecutionDetailsFragment) d).setStatusIcon(headerIcon, workflow.getProgress());
   }

   public final void setViewsEnabled(boolean states)
   {
      // Enables or disables every header view together; the list is not included.
      ViewUtils.setEnabled(states, headerIcon, titleText, subtitleText, computerIcon, computerText, dateIcon, dateText);
   }
}
