/*
 * Load listener that casts each loaded result to WorkflowExecutionLoaderData and hands it to the
 * owning fragment's bindWorkflow, which refreshes the list and header.
 */
package app.ui.controllers;

import com.prilatix.ui.load.LoaderData;
import com.prilatix.ui.load.WorkflowExecutionLoaderData;

import app.loaders.LoadListener;

final class WorkflowLoaderCallback implements LoadListener<WorkflowExecutionLoaderData>
{
   final WorkflowExecutionFragment owner;

   WorkflowLoaderCallback(WorkflowExecutionFragment owner)
   {
      this.owner = owner;
   }

   @Override
   public void onLoaded(LoaderData resultz)
   {
      // Any other result type throws ClassCastException here.
      WorkflowExecutionLoaderData results = (WorkflowExecutionLoaderData) resultz;
      owner.bindWorkflow(results);
   }
}
