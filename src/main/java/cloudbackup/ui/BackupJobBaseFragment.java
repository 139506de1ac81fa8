/*
 * Shared base for the backup job detail screens. It reads the job from the arguments, supplies
 * CloudBackupJobDetailsListLoaderData and CloudBackupJobDetailsController, and fills the screen
 * header from the job. Both fillData overloads lead to fillDetailsData, and both fillDefaults
 * overloads lead to fillSummaryData. Those two set the same icon, title, portions, health position
 * and status, so the header looks the same before and after data arrives. setupContext must run
 * before any fill call, since every fill reads job.
 */
package cloudbackup.ui;

import android.os.Bundle;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.BackupJob;
import com.prilatix.ui.load.CloudBackupJobDetailsListLoaderData;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;

import app.loaders.BaseListController;
import app.ui.controllers.BaseFragment;
import app.ui.controllers.CloudBackupJobDetailsController;
import app.util3.ViewUtils;

/**
 * D is the response type a subclass loads; fillData casts the loaded value to it unchecked.
 */
public abstract class BackupJobBaseFragment<D extends Serializable> extends BaseListController
{

    protected BackupJob job;

    @Override
    public void setupContext(Bundle bundle, Bundle bundle1)
    {
        super.setupContext(bundle, bundle1);
        job = (BackupJob)bundle1.getSerializable("arg_job");
    }

    @Override
    protected final LoaderData createData()
    {
        return new CloudBackupJobDetailsListLoaderData();
    }

    @Override
    protected final BaseFragment createView()
    {
        // Subclasses cast view to CloudBackupJobDetailsController, and that cast holds because
        // this is the controller created here.
        return new CloudBackupJobDetailsController();
    }

    @Override
    protected final void fillData(LoaderData loaderdata, Serializable serializable, String s)
    {
        fillDetailsData((CloudBackupJobDetailsListLoaderData)loaderdata, (D)serializable, s);
    }

    @Override
    protected final void fillDefaults(LoaderData loaderdata)
    {
        fillSummaryData((CloudBackupJobDetailsListLoaderData)loaderdata);
    }

    @Override
    protected final void fillData(ListLoaderData listloaderdata, Serializable serializable, String s)
    {
        fillDetailsData((CloudBackupJobDetailsListLoaderData)listloaderdata, (D)serializable, s);
    }

    @Override
    protected final void fillDefaults(ListLoaderData listloaderdata)
    {
        fillSummaryData((CloudBackupJobDetailsListLoaderData)listloaderdata);
    }

    protected final void fillDetailsData(CloudBackupJobDetailsListLoaderData cloudbackupjobdetailslistloaderdata, D serializable, String s)
    {
        // The base-class fill runs first; the job-specific fields below are then set on the same
        // object.
        super.fillData(cloudbackupjobdetailslistloaderdata, serializable, s);
        cloudbackupjobdetailslistloaderdata.setIconResId(R.drawable.cloud_backup);
        cloudbackupjobdetailslistloaderdata.setTitle(job.getName());
        cloudbackupjobdetailslistloaderdata.setPortions(ViewUtils.buildPortions(fragment.getContext(), job));
        // The health score is cast to int, which drops any fraction, so 87.9 becomes position 87.
        cloudbackupjobdetailslistloaderdata.setPosition((int)job.getBackupHealth().getHealthScore());
        cloudbackupjobdetailslistloaderdata.setStatus(job.getStatus());
    }

    protected final void fillSummaryData(CloudBackupJobDetailsListLoaderData cloudbackupjobdetailslistloaderdata)
    {
        // Sets the same header fields as fillDetailsData, on top of the base defaults, so they
        // show while nothing is loaded.
        super.fillDefaults(cloudbackupjobdetailslistloaderdata);
        cloudbackupjobdetailslistloaderdata.setIconResId(R.drawable.cloud_backup);
        cloudbackupjobdetailslistloaderdata.setTitle(job.getName());
        cloudbackupjobdetailslistloaderdata.setPortions(ViewUtils.buildPortions(fragment.getContext(), job));
        cloudbackupjobdetailslistloaderdata.setPosition((int)job.getBackupHealth().getHealthScore());
        cloudbackupjobdetailslistloaderdata.setStatus(job.getStatus());
    }

    @Override
    public String getTitle2()
    {
        return job.getName();
    }

}
