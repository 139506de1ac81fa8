package com.prilatix.data.types.wsus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.Date;

/**
 * Type representing details of a WSUS update
 */
public class WSUSUpdateDetails extends WSUSBaseType
{
	/**
	 * Fixed identity for Java serialization. Changing it stops instances serialized under the old
	 * value from deserializing.
	 */
	private static final long serialVersionUID = -3574463346800102173L;

	private String id;
	
	private String name;
	
	private String classification;
	
	private String approval;

	private WSUSUpdateStatus status;

    private String description;

    private String kBArticles;

    private Date releaseDate;

    private String severity;

    private String securityBulletinNumbers;

    private String restartRequestBehaviour;

    private String products;

    private int computersWithErrors;

    private int computersNeedingThisUpdate;

    private int computersInstalledOrNotAvailable;

    private int computersWithNoStatus;

    /**
     * Both supersedence lists are initialised at declaration so the constructor loops can append
     * to them. If no entries are added, each stays an empty list rather than null.
     */
    private ArrayList<WSUSUpdate> updatesSupersededByThisUpdate = new ArrayList<WSUSUpdate>();

    private ArrayList<WSUSUpdate> updatesThatSupersedeThisUpdate = new ArrayList<WSUSUpdate>();

    private boolean expired;

    private boolean installationImpossible;

    private boolean installationSupported;

    private boolean installRequiresUserInput;

    private boolean uninstallRequiresUserInput;

    private boolean removable;

    private boolean uninstallSupported;

    private boolean declined;
	
	/**
	 * Reads every field from one SOAP object. The first five keys are the same ones WSUSUpdate
	 * reads, and the two classes stay in step only when both are edited together.
	 */
	public WSUSUpdateDetails(SoapObject item)
	{
		// Java requires super(item) to come first. This constructor does not test item for null
		// itself.
		super(item);
		
        this.id = KSoapUtil.getString(item, "Id");
        this.name = KSoapUtil.getString(item, "Name");
        this.classification = KSoapUtil.getString(item, "Classification");
        this.approval = KSoapUtil.getString(item, "Approval");
        // Unknown is the fallback value handed to getEnum for Status.
        this.status = KSoapUtil.getEnum(item, "Status", WSUSUpdateStatus.class, WSUSUpdateStatus.Unknown);
        
        this.description = KSoapUtil.getString(item, "Description");
        // The field keeps its lowercase k, which is why the accessors are named getkBArticles and
        // setkBArticles.
        this.kBArticles = KSoapUtil.getString(item, "KBArticles");
        // ReleaseDate is the only date read here, and it goes through getUTCDate like the other
        // WSUS timestamps.
        this.releaseDate = KSoapUtil.getUTCDate(item, "ReleaseDate");
        // Severity, bulletin numbers, restart behaviour and products are kept as the strings
        // delivered. None of them is parsed or split here.
        this.severity = KSoapUtil.getString(item, "Severity");
        this.securityBulletinNumbers = KSoapUtil.getString(item, "SecurityBulletinNumbers");
        this.restartRequestBehaviour = KSoapUtil.getString(item, "RestartRequestBehaviour");
        this.products = KSoapUtil.getString(item, "Products");
        // Four separate counts. Nothing here checks that they add up to a total or that they are
        // non-negative.
        this.computersWithErrors = KSoapUtil.getInt(item, "ComputersWithErrors");
        this.computersNeedingThisUpdate = KSoapUtil.getInt(item, "ComputersNeedingThisUpdate");
        this.computersInstalledOrNotAvailable = KSoapUtil.getInt(item, "ComputersInstalledOrNotAvailable");
        this.computersWithNoStatus = KSoapUtil.getInt(item, "ComputersWithNoStatus");
        
        // Each entry becomes a WSUSUpdate. A null entry throws from that constructor and stops the
        // whole details object from being built.
        ArrayList<SoapObject> objects = KSoapUtil.getSoapProperties(item, "UpdatesSupersededByThisUpdate");
		for (SoapObject u : objects)
        {
	        this.updatesSupersededByThisUpdate.add(new WSUSUpdate(u));
        }
		
        // Reuses the same local variable. The first list's entries were already added to
        // updatesSupersededByThisUpdate, so nothing is lost.
        objects = KSoapUtil.getSoapProperties(item, "UpdatesThatSupersedeThisUpdate");
		for (SoapObject u : objects)
        {
	        this.updatesThatSupersedeThisUpdate.add(new WSUSUpdate(u));
        }
    
		// Each flag is read on its own. Combinations such as installationSupported together with
		// installationImpossible are not reconciled here.
		this.expired = KSoapUtil.getBoolean(item, "Expired");
        this.installationImpossible = KSoapUtil.getBoolean(item, "InstallationImpossible");
        this.installationSupported = KSoapUtil.getBoolean(item, "InstallationSupported");
        this.installRequiresUserInput = KSoapUtil.getBoolean(item, "InstallRequiresUserInput");
        this.uninstallRequiresUserInput = KSoapUtil.getBoolean(item, "UninstallRequiresUserInput");
        this.removable = KSoapUtil.getBoolean(item, "Removable");
        this.uninstallSupported = KSoapUtil.getBoolean(item, "UninstallSupported");
        // This flag is separate from the approval text and the status read earlier. The three are
        // not cross-checked.
        this.declined = KSoapUtil.getBoolean(item, "Declined");
	}

	/**
	 * @return the approval
	 */
	public String getApproval()
	{
		return approval;
	}

	/**
	 * @return the classification
	 */
	public String getClassification()
	{
		return classification;
	}

	/**
	 * @return the computersInstalledOrNotAvailable
	 */
	public int getComputersInstalledOrNotAvailable()
	{
		return computersInstalledOrNotAvailable;
	}

	/**
	 * @return the computersNeedingThisUpdate
	 */
	public int getComputersNeedingThisUpdate()
	{
		return computersNeedingThisUpdate;
	}

	/**
	 * @return the computersWithErrors
	 */
	public int getComputersWithErrors()
	{
		return computersWithErrors;
	}

	/**
	 * @return the computersWithNoStatus
	 */
	public int getComputersWithNoStatus()
	{
		return computersWithNoStatus;
	}

	/**
	 * @return the description
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * @return the id
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return the products
	 */
	public String getProducts()
	{
		return products;
	}

	/**
	 * @return the releaseDate
	 */
	public Date getReleaseDate()
	{
		return releaseDate;
	}

	/**
	 * @return the restartRequestBehaviour
	 */
	public String getRestartRequestBehaviour()
	{
		return restartRequestBehaviour;
	}

	/**
	 * @return the securityBulletinNumbers
	 */
	public String getSecurityBulletinNumbers()
	{
		return securityBulletinNumbers;
	}

	/**
	 * @return the severity
	 */
	public String getSeverity()
	{
		return severity;
	}

	/**
	 * @return the status
	 */
	public WSUSUpdateStatus getStatus()
	{
		return status;
	}

	/**
	 * @return the updatesSupersededByThisUpdate
	 */
	public ArrayList<WSUSUpdate> getUpdatesSupersededByThisUpdate()
	{
		// Returns the list itself, so changes a caller makes to it alter this object.
		return updatesSupersededByThisUpdate;
	}

	/**
	 * @return the updatesThatSupersedeThisUpdate
	 */
	public ArrayList<WSUSUpdate> getUpdatesThatSupersedeThisUpdate()
	{
		// Returns the list itself, so changes a caller makes to it alter this object.
		return updatesThatSupersedeThisUpdate;
	}

	/**
	 * @return the kBArticles
	 */
	public String getkBArticles()
	{
		return kBArticles;
	}

	/**
	 * @return the declined
	 */
	public boolean isDeclined()
	{
		return declined;
	}

	/**
	 * @return the expired
	 */
	public boolean isExpired()
	{
		return expired;
	}

	/**
	 * @return the installRequiresUserInput
	 */
	public boolean isInstallRequiresUserInput()
	{
		return installRequiresUserInput;
	}

	/**
	 * @return the installationImpossible
	 */
	public boolean isInstallationImpossible()
	{
		return installationImpossible;
	}

	/**
	 * @return the installationSupported
	 */
	public boolean isInstallationSupported()
	{
		return installationSupported;
	}

	/**
	 * @return the removable
	 */
	public boolean isRemovable()
	{
		return removable;
	}

	/**
	 * @return the uninstallRequiresUserInput
	 */
	public boolean isUninstallRequiresUserInput()
	{
		return uninstallRequiresUserInput;
	}

	/**
	 * @return the uninstallSupported
	 */
	public boolean isUninstallSupported()
	{
		return uninstallSupported;
	}

	/**
	 * @param approval
	 *        the approval to set
	 */
	public void setApproval(String approval)
	{
		this.approval = approval;
	}

	/**
	 * @param classification
	 *        the classification to set
	 */
	public void setClassification(String classification)
	{
		this.classification = classification;
	}

	/**
	 * @param computersInstalledOrNotAvailable
	 *        the computersInstalledOrNotAvailable to set
	 */
	public void setComputersInstalledOrNotAvailable(int computersInstalledOrNotAvailable)
	{
		this.computersInstalledOrNotAvailable = computersInstalledOrNotAvailable;
	}

	/**
	 * @param computersNeedingThisUpdate
	 *        the computersNeedingThisUpdate to set
	 */
	public void setComputersNeedingThisUpdate(int computersNeedingThisUpdate)
	{
		this.computersNeedingThisUpdate = computersNeedingThisUpdate;
	}

	/**
	 * @param computersWithErrors
	 *        the computersWithErrors to set
	 */
	public void setComputersWithErrors(int computersWithErrors)
	{
		this.computersWithErrors = computersWithErrors;
	}

	/**
	 * @param computersWithNoStatus
	 *        the computersWithNoStatus to set
	 */
	public void setComputersWithNoStatus(int computersWithNoStatus)
	{
		this.computersWithNoStatus = computersWithNoStatus;
	}

	/**
	 * @param declined
	 *        the declined to set
	 */
	public void setDeclined(boolean declined)
	{
		this.declined = declined;
	}

	/**
	 * @param description
	 *        the description to set
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * @param expired
	 *        the expired to set
	 */
	public void setExpired(boolean expired)
	{
		this.expired = expired;
	}

	/**
	 * @param id
	 *        the id to set
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * @param installRequiresUserInput
	 *        the installRequiresUserInput to set
	 */
	public void setInstallRequiresUserInput(boolean installRequiresUserInput)
	{
		this.installRequiresUserInput = installRequiresUserInput;
	}

	/**
	 * @param installationImpossible
	 *        the installationImpossible to set
	 */
	public void setInstallationImpossible(boolean installationImpossible)
	{
		this.installationImpossible = installationImpossible;
	}

	/**
	 * @param installationSupported
	 *        the installationSupported to set
	 */
	public void setInstallationSupported(boolean installationSupported)
	{
		this.installationSupported = installationSupported;
	}

	/**
	 * @param name
	 *        the name to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @param products
	 *        the products to set
	 */
	public void setProducts(String products)
	{
		this.products = products;
	}

	/**
	 * @param releaseDate
	 *        the releaseDate to set
	 */
	public void setReleaseDate(Date releaseDate)
	{
		this.releaseDate = releaseDate;
	}

	/**
	 * @param removable
	 *        the removable to set
	 */
	public void setRemovable(boolean removable)
	{
		this.removable = removable;
	}

	/**
	 * @param restartRequestBehaviour
	 *        the restartRequestBehaviour to set
	 */
	public void setRestartRequestBehaviour(String restartRequestBehaviour)
	{
		this.restartRequestBehaviour = restartRequestBehaviour;
	}

	/**
	 * @param securityBulletinNumbers
	 *        the securityBulletinNumbers to set
	 */
	public void setSecurityBulletinNumbers(String securityBulletinNumbers)
	{
		this.securityBulletinNumbers = securityBulletinNumbers;
	}

	/**
	 * @param severity
	 *        the severity to set
	 */
	public void setSeverity(String severity)
	{
		this.severity = severity;
	}

	/**
	 * @param status
	 *        the status to set
	 */
	public void setStatus(WSUSUpdateStatus status)
	{
		this.status = status;
	}

	/**
	 * @param uninstallRequiresUserInput
	 *        the uninstallRequiresUserInput to set
	 */
	public void setUninstallRequiresUserInput(boolean uninstallRequiresUserInput)
	{
		this.uninstallRequiresUserInput = uninstallRequiresUserInput;
	}

	/**
	 * @param uninstallSupported
	 *        the uninstallSupported to set
	 */
	public void setUninstallSupported(boolean uninstallSupported)
	{
		this.uninstallSupported = uninstallSupported;
	}

	/**
	 * @param updatesSupersededByThisUpdate
	 *        the updatesSupersededByThisUpdate to set
	 */
	public void setUpdatesSupersededByThisUpdate(ArrayList<WSUSUpdate> updatesSupersededByThisUpdate)
	{
		// Replaces the list reference outright. The getter then returns exactly the list passed in
		// here.
		this.updatesSupersededByThisUpdate = updatesSupersededByThisUpdate;
	}

	/**
	 * @param updatesThatSupersedeThisUpdate
	 *        the updatesThatSupersedeThisUpdate to set
	 */
	public void setUpdatesThatSupersedeThisUpdate(ArrayList<WSUSUpdate> updatesThatSupersedeThisUpdate)
	{
		this.updatesThatSupersedeThisUpdate = updatesThatSupersedeThisUpdate;
	}

	/**
	 * @param kBArticles
	 *        the kBArticles to set
	 */
	public void setkBArticles(String kBArticles)
	{
		this.kBArticles = kBArticles;
	}
}
