/*
 * Turns each public operation into one SOAP call: the operation lists its parameters as name/value
 * pairs, call converts dates, enums and arrays into wire form, and execute sends a copy of the
 * request with the caller's identity appended, then reads the answer with the ResultParser the
 * operation chose. Commands pass through bool and lists through list, which parses each child of
 * the result. The application, the sign-in server address and the dedicated-server flag are
 * statics shared by every client. Each client keeps its own lastException, cleared when execute
 * starts, so a null result is judged by getLastException before that client calls again.
 */
package app.remote;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.auth.MfaAuthorization;
import app.auth.MfaRequestInformation;

import com.prilatix.data.types.AccountInfo;
import com.prilatix.data.types.CategorizedServices;
import com.prilatix.data.types.InstalledApplication;
import com.prilatix.data.types.LoginCredentialSettings;
import com.prilatix.data.types.LogoSettings;
import com.prilatix.data.types.Service;
import com.prilatix.data.types.User;
import com.prilatix.data.types.WebcamDetails;
import com.prilatix.data.types.actions.Actions;
import com.prilatix.data.types.ad.ADDetails;
import com.prilatix.data.types.ad.ADGroup;
import com.prilatix.data.types.ad.ADGroupsSearchResult;
import com.prilatix.data.types.ad.ADLockedUsersResult;
import com.prilatix.data.types.ad.ADUser;
import com.prilatix.data.types.ad.ADUserCommandType;
import com.prilatix.data.types.ad.ADUserSearchResult;
import com.prilatix.data.types.addon.AddonsExecuteSystemsCommandWithCount;
import com.prilatix.data.types.adhoc.InstallAdHocAppCommandResponse;
import com.prilatix.data.types.adhoc.hocinstallationhistory.AdHocInstallationHistoryEventsResponse;
import com.prilatix.data.types.adhoc.hocinstallationlist.AdHocInstallationListResponse;
import com.prilatix.data.types.amazon.AmazonAlarmDetails;
import com.prilatix.data.types.amazon.AmazonAlarms;
import com.prilatix.data.types.amazon.AmazonOverview;
import com.prilatix.data.types.amazon.AmazonRegions;
import com.prilatix.data.types.amazon.AmazonVirtualMachineInstanceCommand;
import com.prilatix.data.types.amazon.AmazonVirtualMachineInstanceDetails;
import com.prilatix.data.types.amazon.AmazonVirtualMachineInstances;
import com.prilatix.data.types.antivirus.AntivirusStatus;
import com.prilatix.data.types.asset.Assets;
import com.prilatix.data.types.automation.AutomationAdHocScriptCategories;
import com.prilatix.data.types.automation.AutomationAdHocScriptEntries;
import com.prilatix.data.types.automation.AutomationAdHocScriptExecutionDetails;
import com.prilatix.data.types.automation.AutomationScriptOutput;
import com.prilatix.data.types.automation.AutomationTaskExecutionScripts;
import com.prilatix.data.types.automation.AutomationTaskExecutionSystems;
import com.prilatix.data.types.automation.AutomationTaskExecutions;
import com.prilatix.data.types.automation.AutomationTasks;
import com.prilatix.data.types.automation.StopAutomationTaskParameters;
import com.prilatix.data.types.azure.AzureSubscriptionDetails;
import com.prilatix.data.types.azure.AzureSubscriptionOverview;
import com.prilatix.data.types.azure.AzureSubscriptions;
import com.prilatix.data.types.azure.AzureVirtualMachineInstanceCommand;
import com.prilatix.data.types.azure.AzureVirtualMachineInstanceDetails;
import com.prilatix.data.types.azure.AzureVirtualMachineInstances;
import com.prilatix.data.types.chat.UserChatDetails;
import com.prilatix.data.types.chat.UserChats;
import com.prilatix.data.types.cloudbackup.BackupJobAssetListResponse;
import com.prilatix.data.types.cloudbackup.BackupJobListResponse;
import com.prilatix.data.types.cloudbackup.CloudBackupSystemTasksResponse;
import com.prilatix.data.types.cloudbackup.RecoveryJob;
import com.prilatix.data.types.cloudbackup.SystemBackupDetails;
import com.prilatix.data.types.cloudbackup.SystemTaskDetailsModel;
import com.prilatix.data.types.cloudbackup.restore.BackupJobExecutionFileList;
import com.prilatix.data.types.cloudbackup.restore.BackupJobExecutions;
import com.prilatix.data.types.cloudbackup.restore.OperationType;
import com.prilatix.data.types.cloudbackup.restore.RecoveryJobOptions;
import com.prilatix.data.types.computer.ComputerGroupDetails;
import com.prilatix.data.types.computer.ComputerLocation;
import com.prilatix.data.types.computer.GroupWindowsUpdateCommandParameters;
import com.prilatix.data.types.computer.RegisteredComputer;
import com.prilatix.data.types.computer.RegisteredSystemGroups;
import com.prilatix.data.types.computer.RegisteredSystems;
import com.prilatix.data.types.counter.PerformanceCounterCategoryResult;
import com.prilatix.data.types.db.DbDatabase;
import com.prilatix.data.types.db.DbTables;
import com.prilatix.data.types.deviceactivealerts.DeviceActiveAlertsOverview;
import com.prilatix.data.types.devicesystemsoverview.DeviceSystemsOverviewResponse;
import com.prilatix.data.types.era.ERAClientDetails;
import com.prilatix.data.types.era.ERAClientFilter;
import com.prilatix.data.types.era.ERAClientScanDetails;
import com.prilatix.data.types.era.ERAClientScans;
import com.prilatix.data.types.era.ERAClientTask;
import com.prilatix.data.types.era.ERAClients;
import com.prilatix.data.types.era.ERALicenseInfo;
import com.prilatix.data.types.era.ERAOverview;
import com.prilatix.data.types.eventlog.EventLogItem;
import com.prilatix.data.types.eventlog.EventLogItemDetails;
import com.prilatix.data.types.eventlog.EventLogSource;
import com.prilatix.data.types.exchange.ExchangeDatabase;
import com.prilatix.data.types.exchange.ExchangeDatabaseCommand;
import com.prilatix.data.types.exchange.ExchangeDatabases;
import com.prilatix.data.types.exchange.ExchangeMailbox;
import com.prilatix.data.types.exchange.ExchangeMailboxMAPIConnectivityResult;
import com.prilatix.data.types.exchange.ExchangeMailboxProtocolsResult;
import com.prilatix.data.types.exchange.ExchangeMailboxStatisticsResult;
import com.prilatix.data.types.exchange.ExchangeQueue;
import com.prilatix.data.types.exchange.ExchangeReceiveConnector;
import com.prilatix.data.types.exchange.ExchangeReceiveConnectorCommand;
import com.prilatix.data.types.exchange.ExchangeReceiveConnectors;
import com.prilatix.data.types.exchange.ExchangeReplicationTestResults;
import com.prilatix.data.types.exchange.ExchangeSendConnector;
import com.prilatix.data.types.exchange.ExchangeSendConnectorCommand;
import com.prilatix.data.types.exchange.ExchangeSendConnectors;
import com.prilatix.data.types.exchange.ExchangeServerTransportLimitCommand;
import com.prilatix.data.types.exchange.ExchangeServerTransportLimits;
import com.prilatix.data.types.exchange.ExchangeServers;
import com.prilatix.data.types.exchange.ExchangeServiceHealth;
import com.prilatix.data.types.file.FileTail;
import com.prilatix.data.types.file.FolderContent;
import com.prilatix.data.types.genreport.GeneratedReports;
import com.prilatix.data.types.hdd.HardDriveResult;
import com.prilatix.data.types.hw.HardwareDevice;
import com.prilatix.data.types.hw.HardwareHistory;
import com.prilatix.data.types.iis.IISAplicationPool;
import com.prilatix.data.types.iis.IISDetails;
import com.prilatix.data.types.iis.IISWebSite;
import com.prilatix.data.types.lorsario.categories.LorsaRioGetPasswordCategoriesRoot;
import com.prilatix.data.types.lorsario.categories.LorsaRioPasswordCategory;
import com.prilatix.data.types.lorsario.createpassword.CreatePasswordParametersResponse;
import com.prilatix.data.types.lorsario.createpassword.UpdatePasswordParametersResponse;
import com.prilatix.data.types.network.NetworkHistory;
import com.prilatix.data.types.network.NetworkInterface;
import com.prilatix.data.types.notification.Notification;
import com.prilatix.data.types.organization.OrganizationsResponse;
import com.prilatix.data.types.ospatch.OSPatchExecutionDetails;
import com.prilatix.data.types.ospatch.OSPatchPolicies;
import com.prilatix.data.types.ospatch.OSPatchPolicyInformations;
import com.prilatix.data.types.ping.PingResponseResultHistory;
import com.prilatix.data.types.ping.PingResponseResults;
import com.prilatix.data.types.plugin.PluginItemTypeEnum;
import com.prilatix.data.types.plugin.PluginPage;
import com.prilatix.data.types.process.RunningProcesses;
import com.prilatix.data.types.port.PortStatus;
import app.actions.JobBulkAction;
import com.prilatix.data.types.printer.AvailablePrinters;
import com.prilatix.data.types.printer.PrinterDetail;
import com.prilatix.data.types.rd.GetRDAgentsRequest;
import com.prilatix.data.types.rd.RDAgentsResponse;
import com.prilatix.data.types.report.Report;
import com.prilatix.data.types.report.ReportTemplates;
import com.prilatix.data.types.role.RoleType;
import com.prilatix.data.types.role.RolesTags;
import com.prilatix.data.types.scheduled.ScheduledReports;
import com.prilatix.data.types.scheduled.ScheduledTask;
import com.prilatix.data.types.scom.SCOMAlerts;
import com.prilatix.data.types.scom.SCOMFavorites;
import com.prilatix.data.types.scom.SCOMMonitoredObjectAction;
import com.prilatix.data.types.scom.SCOMMonitoredObjectDetails;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTaskDetails;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTaskResultCommand;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTaskResultDetails;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTaskResults;
import com.prilatix.data.types.scom.SCOMMonitoredObjectTasks;
import com.prilatix.data.types.scom.SCOMMonitoredObjectType;
import com.prilatix.data.types.scom.SCOMOverview;
import com.prilatix.data.types.scom.SCOMScheduleMaintenanceModeArgs;
import com.prilatix.data.types.scom.SCOMSearchFilter;
import com.prilatix.data.types.scom.SCOMSearchResult;
import com.prilatix.data.types.scope.SystemScopes;
import com.prilatix.data.types.screen.Screen;
import com.prilatix.data.types.screen.ScreenDetails;
import com.prilatix.data.types.security.Security;
import com.prilatix.data.types.snmp.SNMPAgentVariables;
import com.prilatix.data.types.snmp.SNMPAgents;
import com.prilatix.data.types.sql.SqlQueryBookmarks;
import com.prilatix.data.types.sql.SqlQueryResult;
import com.prilatix.data.types.sql.SqlServerAgentJobInfo;
import com.prilatix.data.types.sql.SqlServerAgentJobsHistoryData;
import com.prilatix.data.types.sql.SqlServerInfo;
import com.prilatix.data.types.sshterminal.TerminalStatus;
import com.prilatix.data.types.ssl.SSLCertificates;
import com.prilatix.data.types.sso.InternalRequestResponse;
import com.prilatix.data.types.sso.InternalRequestStatusResponse;
import com.prilatix.data.types.storagecraft.StorageCraftBackupHistory;
import com.prilatix.data.types.storagecraft.StorageCraftBackupJobCommand;
import com.prilatix.data.types.storagecraft.StorageCraftBackupJobDetails;
import com.prilatix.data.types.storagecraft.StorageCraftBackupJobFilter;
import com.prilatix.data.types.storagecraft.StorageCraftBackupJobs;
import com.prilatix.data.types.storagecraft.StorageCraftLicense;
import com.prilatix.data.types.storagecraft.StorageCraftOverview;
import com.prilatix.data.types.scope.SystemsForScope;
import com.prilatix.data.types.tag.Tags;
import com.prilatix.data.types.url.WebUrlResponseHistory;
import com.prilatix.data.types.url.WebUrls;
import com.prilatix.data.types.vm.VirtualMachine;
import com.prilatix.data.types.vm.VirtualMachineCommand;
import com.prilatix.data.types.vm.VirtualMachineDetails;
import com.prilatix.data.types.vm.VirtualMachineReplicationCommand;
import com.prilatix.data.types.vm.VirtualMachineReplicationStatuses;
import com.prilatix.data.types.vmware.SearchVMwareResult;
import com.prilatix.data.types.vmware.VMwareAlarmFilterType;
import com.prilatix.data.types.vmware.VMwareAlarms;
import com.prilatix.data.types.vmware.VMwareEvents;
import com.prilatix.data.types.vmware.VMwareItemType;
import com.prilatix.data.types.vmware.VMwareTopology;
import com.prilatix.data.types.vmware.VMwareVirtualMachineSnapshot;
import com.prilatix.data.types.vmware.VMwareVirtualMachineSnapshots;
import com.prilatix.data.types.vmware.VmwareClusterDetails;
import com.prilatix.data.types.vmware.VmwareDatacenterDetails;
import com.prilatix.data.types.vmware.VmwareHostCommand;
import com.prilatix.data.types.vmware.VmwareHostDetails;
import com.prilatix.data.types.vmware.VmwareVirtualMachineDetails;
import com.prilatix.data.types.vmware.VmwareVmCommand;
import com.prilatix.data.types.win.WinBackupJobs;
import com.prilatix.data.types.win.WinBackupOverview;
import com.prilatix.data.types.workflow.GetWorkflowExecutionListResponse;
import com.prilatix.data.types.workflow.ToWorkflowExecutionListResponse;
import com.prilatix.data.types.workflow.ToWorkflowExecutionSummary;
import com.prilatix.data.types.workflow.WorkflowExecutionSummary;
import com.prilatix.data.types.workflow.manual.ExecuteManualWorkflowResponse;
import com.prilatix.data.types.workflow.manual.GetManualWorkflowsResponse;
import com.prilatix.data.types.wsus.WSUSComputerDetails;
import com.prilatix.data.types.wsus.WSUSComputerGroups;
import com.prilatix.data.types.wsus.WSUSComputers;
import com.prilatix.data.types.wsus.WSUSGetComputersParameters;
import com.prilatix.data.types.wsus.WSUSOverview;
import com.prilatix.data.types.wsus.WSUSSearchComputersResult;
import com.prilatix.data.types.wsus.WSUSSearchUpdatesParameters;
import com.prilatix.data.types.wsus.WSUSSearchUpdatesResult;
import com.prilatix.data.types.wsus.WSUSSynchronizationCommand;
import com.prilatix.data.types.wsus.WSUSSynchronizationHistoryItemDetails;
import com.prilatix.data.types.wsus.WSUSSynchronizationHistoryItems;
import com.prilatix.data.types.wsus.WSUSSynchronizationInfo;
import com.prilatix.data.types.wsus.WSUSUpdateApprovalParameters;
import com.prilatix.data.types.wsus.WSUSUpdateDetails;
import com.prilatix.data.types.wsus.WSUSUpdateListParameters;
import com.prilatix.data.types.wsus.WSUSUpdates;
import com.prilatix.data.types.wsus.WSUSUpdatesApprovalParameters;
import com.prilatix.data.types.wu.WSUpdateStatusResult;
import com.prilatix.data.types.xen.XenServerHostCommand;
import com.prilatix.data.types.xen.XenServerHostDetails;
import com.prilatix.data.types.xen.XenServerHosts;
import com.prilatix.data.types.xen.XenServerVMCommand;
import com.prilatix.data.types.xen.XenServerVMDetails;
import com.prilatix.data.types.xen.XenServerVMSnapshots;
import com.prilatix.data.types.xen.XenServerVMs;
import com.prilatix.preferences.InstanceManager;
import com.prilatix.preferences.InstanceSettings;
import com.prilatix.preferences.SecureSettings;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.Vector;
import java.util.function.Function;

/**
 * Client of the monitoring server's SOAP service: every screen reads from and commands the server
 * through it. One client serves one instance (the selected one, a given one, or the bare
 * connection settings of an instance being removed) and remembers the exception of its last call.
 *
 * <p>Wire conventions, for whoever writes an answer for an operation (e.g. the stand-in's data
 * file):
 * <ul>
 * <li>The endpoint is the instance's server address (urlValue) followed by {@value #SERVICE_PATH}:
 * an address with its own scheme (http://127.0.0.1:8080) is used as given, a bare host gets
 * https://. Only the sign-in steps CreateInternalRequest and GetInternalRequestStatus go to the
 * sign-in server set with {@link #setSsoServerUrl}, when one is set.</li>
 * <li>Each request is the element {namespace {@value #NAMESPACE}}Operation, where Operation is
 * the method's name with its first letter in upper case (getRegisteredSystems is
 * GetRegisteredSystems), and SOAPAction is the namespace, "/" and the operation.</li>
 * <li>Its children are the method's parameters in their order, each named as the method's
 * parameter with its first letter in upper case. The names are kept the same across operations:
 * ComputerIdentifier is the monitored system's identifier, GroupName a group, ServiceName,
 * UserPath, GroupPath, DomainName, VmIdentifier, SnapshotIdentifier, TaskIdentifier and
 * ObjectIdentifier what they say, Command the command to run. An enum value is written as its
 * name, a date as yyyy-MM-dd'T'HH:mm:ss, a list as one "string" child per item, a data type by its
 * own properties, null as xsi:nil.</li>
 * <li>After them come the caller's identity as the settings hold it: Username, Password,
 * DeviceIdentifier, ApplicationIdentifier and, when the instance has a team, TeamId; no
 * operation's own parameter takes one of these names.</li>
 * <li>The answer's first child of the response element is the result: true/false for a
 * command, text for a string, an element whose children are the items for a list, or the data
 * type's element read by its parser or its SoapObject constructor.</li>
 * </ul>
 */
public class ComputerMonitorClient {
    /**
     * Namespace of every request built by call and of the ArrayOfString element that soapValue
     * makes. execute takes the SOAPAction prefix from the request's own namespace, not from this
     * constant, so a request built elsewhere with another namespace, for example through
     * wrapInRequest with a query in a different namespace, gets that namespace in its action
     * instead.
     */
    public static final String NAMESPACE = "http://soap.example/MobileClient";
    /**
     * Appended to the address only after serverUrl has stripped its trailing slashes, so a stored
     * address ending in one or more slashes still yields a single slash before this path.
     */
    public static final String SERVICE_PATH = "/MobileClient";
    /**
     * Handed to HttpTransportSE as its timeout in milliseconds, 60000 being one minute; a server
     * that does not answer in time ends the call with a SocketTimeoutException, which is an
     * IOException and so is stored in lastException with a null result.
     */
    private static final int TIMEOUT_MS = 60000;

    /** The running application, set by BaseApplication. */
    public static Application application;
    /**
     * Read on each execute of one of the two sign-in operations; volatile so that a value set on
     * one thread is seen by calls running on another. While it is null, sign-in operations go to
     * the instance's own address like every other operation.
     */
    private static volatile String ssoServerUrl;
    /**
     * Static and volatile: once enableDedicatedServer has set it on any thread, every client on
     * every thread sees it on its next execute, including clients built before it was set.
     */
    private static volatile boolean dedicatedServer;

    /** The values of a connection without an instance: those of an instance being removed. */
    public static final class ConnectionSettings {
        /**
         * The four fields are final and public; the ComputerMonitorClient constructor that takes a
         * ConnectionSettings copies them into the client's own fields one to one.
         */
        public final String username;
        public final String password;
        public final String url;
        /**
         * Null when there is no team; a client built from these settings then sends no TeamId
         * element at all rather than an empty one.
         */
        public final String teamId;

        /** In UnregisterTask's order: user name, password, server address, team (null: none). */
        public ConnectionSettings(String identifier, String accountName, String token, String deviceToken) {
            // Stores the arguments by position, the first to fourth into username, password, url
            // and teamId, with no checks, so null or blank values reach every request of the
            // client built from them unchanged.
            this.username = identifier;
            this.password = accountName;
            this.url = token;
            this.teamId = deviceToken;
        }
    }

    /**
     * The application context in both constructors; in the code shown it is used only to look up
     * the device identifier through getDeviceId.
     */
    private final Context context;
    /**
     * The server address as stored, with or without a scheme and trailing slashes; serverUrl
     * normalizes it at each use rather than once here, and buildInstanceKey uses it raw.
     */
    private final String address;
    /**
     * The normalized user name from the settings, or the first ConnectionSettings value; sent as
     * Username with every request and joined into buildInstanceKey.
     */
    private final String username;
    /**
     * Sent as Password with every request and returned unchanged by getPassword; a null password
     * goes out as a null property.
     */
    private final String password;
    /**
     * Text form of the instance's current team, or null. It is fixed at construction, so a client
     * made before a team change keeps sending the old TeamId until a new client is built.
     */
    private final String teamId;
    /**
     * True for an instance marked as having its own URL and for every ConnectionSettings client;
     * execute consults it only together with dedicatedServer, to decide whether to refuse the
     * call.
     */
    private final boolean customUrl;
    /**
     * Written by execute at the start and again on failure of every call, and by setLastException;
     * each client has its own, so two clients never see each other's errors.
     */
    private Exception lastException;

    /** A client of the selected instance. */
    public ComputerMonitorClient(Context context) {
        // Needs a selected instance: the delegated constructor reads the settings at once, so a
        // null from getSelectedInstance fails here with a NullPointerException before any call is
        // made.
        this(context, InstanceManager.INSTANCE.getSelectedInstance());
    }

    public ComputerMonitorClient(Context context, InstanceSettings settings) {
        // Keeps the application context rather than the one given, so a client that outlives a
        // screen does not hold on to that screen's Activity.
        this.context = context.getApplicationContext();
        this.address = settings.getUrlValue();
        // The normalized user name, not the raw one, is what Username carries and what
        // buildInstanceKey joins with the address.
        this.username = settings.getNormalizedUsername();
        this.password = settings.getPassword();
        // getCurrentTeam is read twice, once for the null test and once for the text;
        // String.valueOf gives the team's text form, e.g. "7" for the value 7, which
        // addAuthorization then sends as TeamId.
        this.teamId = settings.getCurrentTeam() == null ? null : String.valueOf(settings.getCurrentTeam());
        // Together with dedicatedServer this decides in execute whether the call is refused before
        // any network access.
        this.customUrl = settings.isCustomUrl();
    }

    public ComputerMonitorClient(Context context, ConnectionSettings settings) {
        this.context = context.getApplicationContext();
        // The address is taken as given; like the instance's urlValue, it is normalized by
        // serverUrl at each call.
        this.address = settings.url;
        this.username = settings.username;
        this.password = settings.password;
        this.teamId = settings.teamId;
        // Always true here, so once enableDedicatedServer has run, calls from a ConnectionSettings
        // client fail before reaching the network, like those of an instance with its own URL.
        this.customUrl = true;
    }

    // ---- identity, state and the statics that callers use ----

    /** This installation's identifier: made once, then kept in the shared secure settings. */
    public static synchronized String getDeviceId(Context context) {
        // Synchronized on the class, so two threads asking at once cannot each create and store a
        // different identifier within this process; the lookup uses the shared SecureSettings of
        // the application context whatever context is passed.
        SecureSettings settings = SecureSettings.getInstance(context.getApplicationContext());
        String id = settings.preferences.getString("device_id", null);
        if (id == null) {
            // A random type-4 UUID in its 36-character text form with hyphens, made only when
            // nothing is stored under device_id yet.
            id = UUID.randomUUID().toString();
            settings.editor.putString("device_id", id);
            // Stored under the same key it was looked up with, so later calls take the read branch
            // and return this value unchanged.
            settings.editor.apply();
        }
        return id;
    }

    /**
     * Null until BaseApplication has set application; addAuthorization then sends
     * ApplicationIdentifier with a null value rather than leaving it out.
     */
    public static String getApplicationIdentifier() {
        return application == null ? null : application.getPackageName();
    }

    /**
     * The address set by setSsoServerUrl, or null when none is set; execute normalizes it with
     * serverUrl before use.
     */
    public static String getSsoServerUrl() {
        return ssoServerUrl;
    }

    /**
     * Takes effect on the next sign-in call of any client, since execute reads the static each
     * time; passing null sends CreateInternalRequest and GetInternalRequestStatus to the
     * instance's own address again.
     */
    public static void setSsoServerUrl(String url) {
        ssoServerUrl = url;
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null manager and the absence of an active network both count as unavailable; a network
        // that is still connecting counts as unavailable too, because only isConnected decides.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The server asked for its licence to be checked, and the instance is a dedicated server (its
     * own URL). No licence can be verified here, so from now on every call to a dedicated server
     * fails. Nothing turns this off but a restart of the app.
     */
    public static void enableDedicatedServer() {
        // Static, so it affects clients already built as well as later ones; execute checks it
        // before building the request, so even the sign-in operations are refused for such
        // clients.
        dedicatedServer = true;
    }

    /** The SoapFault or IOException of the last call; null after a call that succeeded. */
    public Exception getLastException() {
        return lastException;
    }

    public void setLastException(Exception exception) {
        // Lets a caller record or clear an outcome by hand; the next execute on this client
        // overwrites it anyway.
        lastException = exception;
    }

    /** The last call's error text; null after a call that succeeded. */
    public String getErrorMessage() {
        if (lastException == null) {
            return null;
        }
        // Falls back to toString when the message is null, so an IOException without a message
        // reads as java.io.IOException instead of null, and callers can tell a failure from
        // success by null alone.
        return lastException.getMessage() != null ? lastException.getMessage() : lastException.toString();
    }

    /** The server's base URL, scheme included. */
    public String getUrl() {
        return serverUrl(address);
    }

    public String getDeviceIdentifier() {
        // Read through getDeviceId on every call, so each request looks the identifier up in the
        // secure settings once for its DeviceIdentifier property.
        return getDeviceId(context);
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /** The user's key in this instance (user and server); null when no one is signed in. */
    public String buildInstanceKey() {
        // Example: user a on address b gives a@b. The raw address is used, not getUrl, so the
        // addresses b and b/ give different keys; an empty user name counts as no one signed in.
        return username == null || username.isEmpty() ? null : username + "@" + address;
    }

    /** Results reach this client by SOAP over HTTP only, never over a websocket. */
    public boolean isWebsocketEnabled() {
        return false;
    }

    // ---- the call machinery ----

    private static String serverUrl(String address) {
        String url = address == null ? "" : address.trim();
        // Removes the trailing slashes one per pass, so an address ending in two slashes loses
        // both before the service path is added.
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        // The test is contains, not startsWith, so any :// inside the text, not only at its start,
        // counts as a scheme and nothing is put in front.
        return url.contains("://") ? url : "https://" + url;
    }

    /**
     * Sends the request, with the caller's identity added, to the instance's server and reads the
     * result with parser: null when the parser does not accept it or the call failed, in which
     * case getLastException() holds the SoapFault or IOException.
     */
    public Object execute(SoapObject request, ResultParser parser) {
        // Cleared first so that getLastException describes this call only; a call that ends in an
        // answer the parser does not accept returns null with this still null.
        lastException = null;
        try {
            // Checked before anything is built or sent, and for sign-in operations too; the thrown
            // IOException is caught below like a network failure, so the caller sees null and this
            // message in getErrorMessage.
            if (dedicatedServer && customUrl) {
                throw new IOException("The dedicated server's licence could not be verified");
            }
            // The element name of the request is the operation, as call and wrapInRequest set it;
            // it decides sign-in routing here and forms the SOAPAction below.
            String operation = request.getName();
            // Only these two exact names, compared case-sensitively, are routed as sign-in; every
            // other operation, ValidateAccount included, goes to the instance's address.
            boolean signIn = "CreateInternalRequest".equals(operation) || "GetInternalRequestStatus".equals(operation);
            // The sign-in address passes through serverUrl below just like the instance address,
            // so it may also be stored as a bare host or with trailing slashes.
            String server = signIn && ssoServerUrl != null ? ssoServerUrl : address;
            // A SOAP 1.1 envelope whose output is the identity-bearing copy, so the caller's
            // request object itself is left without identity properties and could be sent again
            // without duplicates.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(withIdentity(request));
            // A new transport for each call, built from the normalized server and the service
            // path; it blocks the calling thread until the answer or the timeout. Called on
            // Android's main thread, the network access is rejected with a runtime exception that
            // this method does not catch.
            new HttpTransportSE(serverUrl(server) + SERVICE_PATH, TIMEOUT_MS)
                    .call(request.getNamespace() + "/" + operation, envelope);
            // getResponse raises a SoapFault when the server answered with a fault; SoapFault is
            // an IOException in ksoap2, so it lands in the first catch and becomes lastException.
            Object result = envelope.getResponse();
            // The parser is asked first: an answer it does not accept, including null for every
            // parser shown here, yields null with lastException still null. An exception thrown
            // while parsing, such as NumberFormatException from a Primitive, is not caught here
            // and reaches the caller.
            return parser.accepts(result) ? parser.parse(result) : null;
        } catch (IOException e) {
            // Network failures, timeouts, HTTP errors reported as IOException, the
            // dedicated-server refusal and server faults all end here, with null returned below.
            lastException = e;
        } catch (XmlPullParserException e) {
            // A malformed answer is wrapped into an IOException with the same message and the
            // parser error as its cause, so execute itself stores only IOExceptions.
            lastException = new IOException(e.getMessage(), e);
        }
        return null;
    }

    /** The result element itself, as SoapImageFetcher reads it. */
    public SoapObject execute(SoapObject request, ObjectResultParser parser) {
        // The cast holds because ObjectResultParser accepts only SoapObjects and returns them
        // unchanged; a failed or unaccepted call gives null, which the cast lets through.
        return (SoapObject) execute(request, (ResultParser) parser);
    }

    /** A copy of request with the identity properties after its own. */
    private SoapObject withIdentity(SoapObject request) {
        // A new element with the same namespace and name, so the SOAPAction and the sign-in
        // routing stay those of the original request.
        SoapObject copy = new SoapObject(request.getNamespace(), request.getName());
        // Copies the properties in their order, so the operation's own parameters come first and
        // the identity ones after them, as the server reads them.
        for (int i = 0; i < request.getPropertyCount(); i++) {
            // A fresh PropertyInfo each pass, because getPropertyInfo fills the object it is given
            // and the copy keeps that object; sharing one would leave every copied property
            // pointing at the last one read.
            PropertyInfo info = new PropertyInfo();
            request.getPropertyInfo(i, info);
            copy.addProperty(info);
        }
        // Appended last. When a request already carries these names, such as a query that went
        // through addAuthorization and then wrapInRequest, the identity appears both inside the
        // query and at the top level.
        addAuthorization(copy);
        return copy;
    }

    /** Adds the caller's identity to a query that a request carries (see wrapInRequest). */
    public void addAuthorization(SoapObject query) {
        // Values go in as they are: a null password is added as a null property, and the device
        // identifier is read afresh through getDeviceId for each request.
        query.addProperty("Username", username);
        query.addProperty("Password", password);
        query.addProperty("DeviceIdentifier", getDeviceIdentifier());
        query.addProperty("ApplicationIdentifier", getApplicationIdentifier());
        // Without a team, TeamId is left out entirely rather than sent empty.
        if (teamId != null) {
            query.addProperty("TeamId", teamId);
        }
    }

    /** The request of operation that carries query as its one parameter, named name. */
    public static SoapObject wrapInRequest(SoapObject query, String operation, String name) {
        // The query's namespace becomes the request's, and with it the SOAPAction prefix in
        // execute; addProperty returns the request itself, so the new request can be returned in
        // one expression.
        return new SoapObject(query.getNamespace(), operation).addProperty(name, query);
    }

    /** Calls operation with the name/value pairs as its parameters. */
    @SuppressWarnings("unchecked")
    private <T> T call(String operation, ResultParser parser, Object... parameters) {
        // Every request built here uses NAMESPACE. Parameters are read as pairs, names at even
        // indexes and values at odd ones, so their count must be even: an odd count makes
        // parameters[i + 1] run past the end, and a name that is not a String throws
        // ClassCastException.
        SoapObject request = new SoapObject(NAMESPACE, operation);
        for (int i = 0; i < parameters.length; i += 2) {
            // Each value passes through soapValue, so an operation can hand Date, enum, array or
            // list values directly and they arrive in wire form; with zero pairs the request
            // carries only the identity.
            request.addProperty((String) parameters[i], soapValue(parameters[i + 1]));
        }
        // The cast to T is unchecked: if the parser's result is not of the caller's type, the
        // ClassCastException surfaces where the caller assigns the result, not here.
        return (T) execute(request, parser);
    }

    private Boolean bool(String operation, Object... parameters) {
        // A new BooleanResultParser per call; the result is TRUE, FALSE, or null when the call
        // failed or the answer was not a text value.
        return call(operation, new BooleanResultParser(), parameters);
    }

    /** A result whose children are the items, each read by element. */
    @SuppressWarnings("unchecked")
    private <T> ArrayList<T> list(String operation, ResultParser element, Object... parameters) {
        // The whole result is fetched as a SoapObject first; the element parser runs here, outside
        // execute's try, so an exception from it propagates to the caller and leaves lastException
        // untouched.
        SoapObject result = call(operation, new ObjectResultParser(), parameters);
        if (result == null) {
            // A null result with no exception means the answer was not an element, for example a
            // text value or null, and becomes an empty list; after a failure it stays null, so
            // callers can tell a failed call from one with no items.
            return lastException == null ? new ArrayList<>() : null;
        }
        ArrayList<T> items = new ArrayList<>();
        // Example: a result with text children 5, x and 17 read by a Primitive of Integer::valueOf
        // throws on x; read by a Creator, all three are skipped, because only element children are
        // accepted.
        for (int i = 0; i < result.getPropertyCount(); i++) {
            Object item = result.getProperty(i);
            // Children the element parser does not accept are dropped silently, so the list can be
            // shorter than the result's child count without any error being recorded.
            if (element.accepts(item)) {
                items.add((T) element.parse(item));
            }
        }
        return items;
    }

    /**
     * Converts one parameter value for the wire; values of any other type, null included, are
     * returned unchanged for ksoap2 to write.
     */
    private static Object soapValue(Object value) {
        if (value instanceof Date) {
            // A new formatter each call, since SimpleDateFormat keeps mutable state while
            // formatting. The device's default time zone applies, and neither milliseconds nor a
            // zone offset are written; Locale.US keeps the digits ASCII whatever the device's
            // language.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format((Date) value);
        }
        if (value instanceof Enum) {
            // name(), not toString(), so an enum that overrides toString still goes out as its
            // declared constant name.
            return ((Enum<?>) value).name();
        }
        if (value instanceof Object[]) {
            // Arrays are turned into a list first so that the collection branch below handles
            // them; a String[] of two items becomes two string children.
            value = Arrays.asList((Object[]) value);
        }
        if (value instanceof Collection) {
            // Always NAMESPACE and the element name ArrayOfString, whatever the items' type; an
            // empty collection gives an element with no children.
            SoapObject items = new SoapObject(NAMESPACE, "ArrayOfString");
            for (Object item : (Collection<?>) value) {
                // Items are added as they are, not passed through soapValue, so a Date or enum
                // inside a list is not converted the way a direct parameter is.
                items.addProperty("string", item);
            }
            return items;
        }
        return value;
    }

    /** Reads a result with the data type's constructor taking a SoapObject. */
    private static final class Creator extends BaseResultParser {
        /**
         * Any Function taking a SoapObject: a constructor such as Report::new, a static reader
         * such as parseFromSoap or createFromSoap, or a convert method bound to a new converter
         * object.
         */
        private final Function<SoapObject, Object> type;

        /**
         * The same Creator class serves whole results in call and single children in list, as both
         * paths accept only SoapObjects.
         */
        Creator(Function<SoapObject, Object> type) {
            this.type = type;
        }

        @Override
        public Object parse(SoapObject result) {
            // Reached only after accepts has found a SoapObject, from execute for whole results
            // and from list for each child.
            return type.apply(result);
        }
    }

    /** Reads a text result as a number or other value. */
    private static final class Primitive implements ResultParser {
        /**
         * Receives the answer's text with surrounding white space already trimmed, e.g.
         * Long::valueOf, Integer::valueOf, Float::valueOf or String::valueOf.
         */
        private final Function<String, Object> type;

        Primitive(Function<String, Object> type) {
            this.type = type;
        }

        @Override
        public boolean accepts(Object result) {
            // Only text answers; an element or null is rejected, which execute turns into a null
            // result and list into a skipped child.
            return result instanceof SoapPrimitive;
        }

        @Override
        public Object parse(Object result) {
            // Example: " 42 " is trimmed to 42 and Long::valueOf gives 42L. Text that is not a
            // number makes valueOf throw NumberFormatException, which neither execute nor list
            // catches.
            return type.apply(result.toString().trim());
        }
    }

    // ---- the operations ----

    public Boolean acknowledgeVmwareAlarm(String computerIdentifier, String alarmIdentifier) {
        // The pairs are added in the order written here, so ComputerIdentifier is the first child
        // of AcknowledgeVmwareAlarm, AlarmIdentifier the second, then the identity; the answer is
        // read by bool.
        return bool("AcknowledgeVmwareAlarm", "ComputerIdentifier", computerIdentifier, "AlarmIdentifier", alarmIdentifier);
    }

    public Boolean addAdUserToGroup(String computerIdentifier, String userPath, String groupPath) {
        // Three string parameters sent as given; a null path is sent as a null property, not
        // dropped, since call adds every pair.
        return bool("AddAdUserToGroup", "ComputerIdentifier", computerIdentifier, "UserPath", userPath, "GroupPath", groupPath);
    }

    public Boolean addSqlServerQueryBookmark(String computerIdentifier, String title, String databaseName, String query) {
        // The query text goes out unchanged as one String parameter, after the title and the
        // database name; ksoap2 writes it as element text.
        return bool("AddSqlServerQueryBookmark", "ComputerIdentifier", computerIdentifier, "Title", title, "DatabaseName", databaseName, "Query", query);
    }

    public Boolean addSystemToCloudBackupJob(long jobId, String computerIdentifier) {
        // jobId is boxed to a Long, which soapValue passes through unchanged, so the number goes
        // out in its decimal text form.
        return bool("AddSystemToCloudBackupJob", "JobId", jobId, "ComputerIdentifier", computerIdentifier);
    }

    public Boolean addTagsToSystem(String computerIdentifier, Tags tags) {
        // Tags passes through soapValue like any value: as an ArrayOfString if it is a Collection,
        // otherwise unchanged as a nested value.
        return bool("AddTagsToSystem", "ComputerIdentifier", computerIdentifier, "Tags", tags);
    }

    public BackupJobExecutionFileList browseCloudBackupJob(String computerIdentifier, Date date, String path, OperationType operation) {
        // date is formatted by soapValue in the device's time zone and operation written by its
        // constant name; path goes both to the server and to the parser, which receives it at
        // construction.
        return call("BrowseCloudBackupJob", new ToBackupJobFileListParser(path), "ComputerIdentifier", computerIdentifier, "Date", date, "Path", path, "Operation", operation);
    }

    public SqlQueryResult browseSqlTable(String computerIdentifier, String databaseName, String tableName) {
        // Read with the same SqlQueryResult constructor as runSqlServerQuery, so a table browse
        // and a query answer are parsed alike.
        return call("BrowseSqlTable", new Creator(SqlQueryResult::new), "ComputerIdentifier", computerIdentifier, "DatabaseName", databaseName, "TableName", tableName);
    }

    public Boolean cancelPrinterJob(String computerIdentifier, String printerIdentifier, String jobIdentifier, String command) {
        // command is a String here, sent as given, unlike the enum commands of most other
        // operations.
        return bool("CancelPrinterJob", "ComputerIdentifier", computerIdentifier, "PrinterIdentifier", printerIdentifier, "JobIdentifier", jobIdentifier, "Command", command);
    }

    public Boolean changeAccountNotificationSettings(boolean sendPush, boolean sendEmail) {
        // Two booleans, boxed and passed unchanged; the request carries no ComputerIdentifier,
        // only these flags and the identity.
        return bool("ChangeAccountNotificationSettings", "SendPush", sendPush, "SendEmail", sendEmail);
    }

    public Boolean changeGroupMaintenanceMode(String groupName, boolean enabled) {
        // Addresses a group by name; the request holds GroupName, Enabled and the identity only.
        return bool("ChangeGroupMaintenanceMode", "GroupName", groupName, "Enabled", enabled);
    }

    public Boolean changeTeam(String newTeamId) {
        // Only asks the server; this client's teamId is final, so it keeps sending the old TeamId,
        // and only a client built from updated settings sends the new one.
        return bool("ChangeTeam", "NewTeamId", newTeamId);
    }

    public Boolean checkAndInstallWindowsUpdatesForGroup(String groupName, boolean includeOptional, boolean rebootIfRequired) {
        // The two flags follow the group name in this order: IncludeOptional, then
        // RebootIfRequired.
        return bool("CheckAndInstallWindowsUpdatesForGroup", "GroupName", groupName, "IncludeOptional", includeOptional, "RebootIfRequired", rebootIfRequired);
    }

    public Boolean checkAndInstallWindowsUpdatesForGroupWithParameters(GroupWindowsUpdateCommandParameters parameters) {
        // One data-type parameter; soapValue leaves it unchanged unless it is a Collection or an
        // array.
        return bool("CheckAndInstallWindowsUpdatesForGroupWithParameters", "Parameters", parameters);
    }

    public Boolean closeSCOMAlert(String computerIdentifier, String alertIdentifier) {
        // Both identifiers are sent as given; the answer is read with Boolean.valueOf, so only the
        // text true, in any case, counts as success.
        return bool("CloseSCOMAlert", "ComputerIdentifier", computerIdentifier, "AlertIdentifier", alertIdentifier);
    }

    public InternalRequestResponse createInternalRequest() {
        // No own parameters: the request holds only the identity, and as a sign-in operation it
        // goes to the sign-in server when one is set.
        return call("CreateInternalRequest", new Creator(InternalRequestResponse::new));
    }

    public CreatePasswordParametersResponse createItGluePassword(SoapObject parameters, String computerIdentifier) {
        // The caller's SoapObject is nested as the Parameters child; a SoapObject is neither a
        // collection nor an array, so soapValue leaves it as it is.
        return call("CreateItGluePassword", new Creator(CreatePasswordParametersResponse::parseFromSoap), "Parameters", parameters, "ComputerIdentifier", computerIdentifier);
    }

    public LorsaRioPasswordCategory createItGluePasswordCategory(String computerIdentifier, String name) {
        // Read with a static parseFromSoap method instead of a constructor; any Function of
        // SoapObject fits Creator.
        return call("CreateItGluePasswordCategory", new Creator(LorsaRioPasswordCategory::parseFromSoap), "ComputerIdentifier", computerIdentifier, "Name", name);
    }

    public Boolean createVMwareVirtualMachineSnapshot(String computerIdentifier, String vmIdentifier, String snapshotName, String snapshotDescription) {
        // Four strings in order; a null description is sent as a null property rather than
        // omitted.
        return bool("CreateVMwareVirtualMachineSnapshot", "ComputerIdentifier", computerIdentifier, "VmIdentifier", vmIdentifier, "SnapshotName", snapshotName, "SnapshotDescription", snapshotDescription);
    }

    public Boolean createXenServerVMSnapshot(String computerIdentifier, String vmIdentifier, String snapshotName) {
        return bool("CreateXenServerVMSnapshot", "ComputerIdentifier", computerIdentifier, "VmIdentifier", vmIdentifier, "SnapshotName", snapshotName);
    }

    public Boolean declineWsusUpdate(String computerIdentifier, String updateIdentifier) {
        return bool("DeclineWsusUpdate", "ComputerIdentifier", computerIdentifier, "UpdateIdentifier", updateIdentifier);
    }

    public Boolean deleteFile(String computerIdentifier, String path) {
        // The path is sent as given; nothing in this class checks or normalizes it.
        return bool("DeleteFile", "ComputerIdentifier", computerIdentifier, "Path", path);
    }

    public Boolean deleteVMwareSnapshot(String computerIdentifier, String vmIdentifier, String snapshotIdentifier) {
        return bool("DeleteVMwareSnapshot", "ComputerIdentifier", computerIdentifier, "VmIdentifier", vmIdentifier, "SnapshotIdentifier", snapshotIdentifier);
    }

    public Boolean disableADUser(String computerIdentifier, String userPath) {
        return bool("DisableADUser", "ComputerIdentifier", computerIdentifier, "UserPath", userPath);
    }

    public Boolean emailFile(String computerIdentifier, String email, String path) {
        // The address and the path are plain strings, sent in the order Email, then Path.
        return bool("EmailFile", "ComputerIdentifier", computerIdentifier, "Email", email, "Path", path);
    }

    public Boolean emailReportForGroups(int reportId, String email, String[] recipients) {
        // recipients, a String[], becomes an ArrayOfString via soapValue: {"a", "b"} gives two
        // string children, an empty array an element with none, and null is passed on unchanged.
        return bool("EmailReportForGroups", "ReportId", reportId, "Email", email, "Recipients", recipients);
    }

    public Boolean emmCommandWithoutParameters(String computerIdentifier, int commandCode) {
        // commandCode is an int sent as its number; this class gives it no meaning.
        return bool("EmmCommandWithoutParameters", "ComputerIdentifier", computerIdentifier, "CommandCode", commandCode);
    }

    public Boolean emmEnableLostMode(String computerIdentifier) {
        return bool("EmmEnableLostMode", "ComputerIdentifier", computerIdentifier);
    }

    public Boolean emmRestart(String computerIdentifier, boolean shutdown) {
        // Shutdown is a boolean flag in the same operation, not a separate operation.
        return bool("EmmRestart", "ComputerIdentifier", computerIdentifier, "Shutdown", shutdown);
    }

    public Boolean enableADUser(String computerIdentifier, String userPath) {
        return bool("EnableADUser", "ComputerIdentifier", computerIdentifier, "UserPath", userPath);
    }

    public AddonsExecuteSystemsCommandWithCount executeAddonSystemsCommand(int addonType, int command, String identifiers, String parameters) {
        // identifiers is a single String, not a list, so it is sent as one text value; addonType
        // and command are ints.
        return call("ExecuteAddonSystemsCommand", new AddonsCommandParser(), "AddonType", addonType, "Command", command, "Identifiers", identifiers, "Parameters", parameters);
    }

    public Boolean executeAdUserCommand(String computerIdentifier, String userPath, ADUserCommandType command) {
        // command is an ADUserCommandType constant, written as its name by soapValue.
        return bool("ExecuteAdUserCommand", "ComputerIdentifier", computerIdentifier, "UserPath", userPath, "Command", command);
    }

    public Boolean executeAmazonInstanceCommand(String computerIdentifier, String regionIdentifier, String instanceIdentifier, AmazonVirtualMachineInstanceCommand command) {
        return bool("ExecuteAmazonInstanceCommand", "ComputerIdentifier", computerIdentifier, "RegionIdentifier", regionIdentifier, "InstanceIdentifier", instanceIdentifier, "Command", command);
    }

    public Long executeAutomationTask(long taskId) {
        // Read as text: " 17 " gives 17L; null comes back on failure or when the answer is not a
        // text value, and non-numeric text throws NumberFormatException.
        return call("ExecuteAutomationTask", new Primitive(Long::valueOf), "TaskId", taskId);
    }

    public Boolean executeAzureVirtualMachineInstanceCommand(String computerIdentifier, String subscriptionIdentifier, String vmName, AzureVirtualMachineInstanceCommand command) {
        return bool("ExecuteAzureVirtualMachineInstanceCommand", "ComputerIdentifier", computerIdentifier, "SubscriptionIdentifier", subscriptionIdentifier, "VmName", vmName, "Command", command);
    }

    public Boolean executeEraClientTask(String computerIdentifier, int clientId, ERAClientTask task) {
        // clientId is an int; task is an enum written by its name.
        return bool("ExecuteEraClientTask", "ComputerIdentifier", computerIdentifier, "ClientId", clientId, "Task", task);
    }

    public Boolean executeExchangeDatabaseCommand(String computerIdentifier, String databaseIdentity, ExchangeDatabaseCommand command, String value) {
        // value is a String whatever the command; the three Exchange command operations that
        // follow use the same shape.
        return bool("ExecuteExchangeDatabaseCommand", "ComputerIdentifier", computerIdentifier, "DatabaseIdentity", databaseIdentity, "Command", command, "Value", value);
    }

    public Boolean executeExchangeReceiveConnectorCommand(String computerIdentifier, String connectorIdentity, ExchangeReceiveConnectorCommand command, String value) {
        return bool("ExecuteExchangeReceiveConnectorCommand", "ComputerIdentifier", computerIdentifier, "ConnectorIdentity", connectorIdentity, "Command", command, "Value", value);
    }

    public Boolean executeExchangeSendConnectorCommand(String computerIdentifier, String connectorIdentity, ExchangeSendConnectorCommand command, String value) {
        return bool("ExecuteExchangeSendConnectorCommand", "ComputerIdentifier", computerIdentifier, "ConnectorIdentity", connectorIdentity, "Command", command, "Value", value);
    }

    public Boolean executeExchangeServerTransportLimitCommand(String computerIdentifier, String targetServer, ExchangeServerTransportLimitCommand command, String value) {
        return bool("ExecuteExchangeServerTransportLimitCommand", "ComputerIdentifier", computerIdentifier, "TargetServer", targetServer, "Command", command, "Value", value);
    }

    public ExecuteManualWorkflowResponse executeManualWorkflow(long workflowId, String computerIdentifier) {
        // Read with a method reference that takes the SoapObject, not a constructor; workflowId is
        // a long.
        return call("ExecuteManualWorkflow", new Creator(ExecuteManualWorkflowResponse::convert), "WorkflowId", workflowId, "ComputerIdentifier", computerIdentifier);
    }

    public Boolean executeScomAction(String computerIdentifier, String objectIdentifier, SCOMMonitoredObjectType objectType, SCOMMonitoredObjectAction action) {
        // Two enums after the identifiers, each written by its constant name.
        return bool("ExecuteScomAction", "ComputerIdentifier", computerIdentifier, "ObjectIdentifier", objectIdentifier, "ObjectType", objectType, "Action", action);
    }

    public Boolean executeScomTaskResultCommand(String computerIdentifier, String resultIdentifier, SCOMMonitoredObjectTaskResultCommand command) {
        return bool("ExecuteScomTaskResultCommand", "ComputerIdentifier", computerIdentifier, "ResultIdentifier", resultIdentifier, "Command", command);
    }

    public Boolean executeStorageCraftBackupJob(String computerIdentifier, String jobIdentifier, StorageCraftBackupJobCommand command) {
        return bool("ExecuteStorageCraftBackupJob", "ComputerIdentifier", computerIdentifier, "JobIdentifier", jobIdentifier, "Command", command);
    }

    public Boolean executeTerminalCommand(int action, String computerIdentifier, String command) {
        // action is an int and comes first, before ComputerIdentifier, since the parameter order
        // here decides the child order.
        return bool("ExecuteTerminalCommand", "Action", action, "ComputerIdentifier", computerIdentifier, "Command", command);
    }

    public Boolean executeVirtualMachineCommand(String computerIdentifier, String vmIdentifier, VirtualMachineCommand command) {
        return bool("ExecuteVirtualMachineCommand", "ComputerIdentifier", computerIdentifier, "VmIdentifier", vmIdentifier, "Command", command);
    }

    public Boolean executeVirtualMachineReplicationCommand(String computerIdentifier, String vmName, VirtualMachineReplicationCommand command) {
        return bool("ExecuteVirtualMachineReplicationCommand", "ComputerIdentifier", computerIdentifier, "VmName", vmName, "Command", command);
    }

    public String executeVmwareHostCommand(String computerIdentifier, String hostIdentifier, VmwareHostCommand command) {
        // Unlike the other parsers, NullSafeStringConverter is given this client itself; the
        // result is a String, not a Boolean, even though this is a command.
        return call("ExecuteVmwareHostCommand", new NullSafeStringConverter(this), "ComputerIdentifier", computerIdentifier, "HostIdentifier", hostIdentifier, "Command", command);
    }

    public Boolean executeVmwareVirtualMachineCommand(String computerIdentifier, String vmIdentifier, VmwareVmCommand command) {
        return bool("ExecuteVmwareVirtualMachineCommand", "ComputerIdentifier", computerIdentifier, "VmIdentifier", vmIdentifier, "Command", command);
    }

    public Boolean executeWsusSynchronizationCommand(String computerIdentifier, WSUSSynchronizationCommand command) {
        return bool("ExecuteWsusSynchronizationCommand", "ComputerIdentifier", computerIdentifier, "Command", command);
    }

    public boolean executeXenServerHostCommand(String computerIdentifier, String hostIdentifier, XenServerHostCommand command) {
        // Boolean.TRUE.equals turns null into false, so a failed call and a false answer look
        // alike; getLastException tells them apart.
        return Boolean.TRUE.equals(bool("ExecuteXenServerHostCommand", "ComputerIdentifier", computerIdentifier, "HostIdentifier", hostIdentifier, "Command", command));
    }

    public boolean executeXenServerVmCommand(String computerIdentifier, String vmIdentifier, XenServerVMCommand command) {
        // The same collapse of null into false as executeXenServerHostCommand.
        return Boolean.TRUE.equals(bool("ExecuteXenServerVmCommand", "ComputerIdentifier", computerIdentifier, "VmIdentifier", vmIdentifier, "Command", command));
    }

    public AmazonAlarmDetails fetchAmazonAlarmDetails(String computerIdentifier, String regionIdentifier, String alarmIdentifier) {
        return call("FetchAmazonAlarmDetails", new Creator(AmazonAlarmDetails::new), "ComputerIdentifier", computerIdentifier, "RegionIdentifier", regionIdentifier, "AlarmIdentifier", alarmIdentifier);
    }

    public AutomationTaskExecutions fetchAutomationTaskExecutions(long taskId) {
        // taskId is a long, boxed and sent as a number.
        return call("FetchAutomationTaskExecutions", new Creator(AutomationTaskExecutions::new), "TaskId", taskId);
    }

    public AutomationTaskExecutionScripts fetchAutomationTaskExecutionScripts(long executionId, String computerIdentifier) {
        return call("FetchAutomationTaskExecutionScripts", new AutomationTaskExecutionScriptsParser(), "ExecutionId", executionId, "ComputerIdentifier", computerIdentifier);
    }

    public AutomationTaskExecutionSystems fetchAutomationTaskExecutionSystems(boolean includeSucceeded, boolean includeFailed, long executionId) {
        // The two flags come before ExecutionId, matching the parameter order.
        return call("FetchAutomationTaskExecutionSystems", new AutomationTaskExecutionSystemsParser(), "IncludeSucceeded", includeSucceeded, "IncludeFailed", includeFailed, "ExecutionId", executionId);
    }

    public AutomationTasks fetchAutomationTasks() {
        // No own parameters; the answer must be an element for the constructor to run, otherwise
        // the result is null.
        return call("FetchAutomationTasks", new Creator(AutomationTasks::new));
    }

    public ReportTemplates fetchAvailableReportTemplates() {
        return call("FetchAvailableReportTemplates", new ReportTemplatesParser());
    }

    /** The file's text, which the server sends encoded in the result's Content. */
    public String fetchFileContent(String computerIdentifier, String path) {
        return call("FetchFileContent", new ContentStringParser(), "ComputerIdentifier", computerIdentifier, "Path", path);
    }

    public FileTail fetchFileTail(String computerIdentifier, String path) {
        return call("FetchFileTail", new Creator(FileTail::new), "ComputerIdentifier", computerIdentifier, "Path", path);
    }

    public FolderContent fetchFolderContent(String computerIdentifier, String path) {
        return call("FetchFolderContent", new FolderContentParser(), "ComputerIdentifier", computerIdentifier, "Path", path);
    }

    public ArrayList<User> fetchLoggedInUsers(String computerIdentifier) {
        // A list operation: an empty list when the answer is not an element, null only after a
        // failure.
        return list("FetchLoggedInUsers", new UserParser(), "ComputerIdentifier", computerIdentifier);
    }

    public Report fetchReport(long reportId) {
        return call("FetchReport", new Creator(Report::new), "ReportId", reportId);
    }

    public ComputerGroupDetails fetchGroupDetails(String groupName) {
        // GroupName is the only own parameter.
        return call("FetchGroupDetails", new Creator(ComputerGroupDetails::new), "GroupName", groupName);
    }

    public RegisteredSystems fetchRegisteredSystemsForTags(Tags tags) {
        // Shares RegisteredSystemsParser with getRegisteredSystems and
        // getRegisteredSystemsForRole, so all three answers are read the same way.
        return call("FetchRegisteredSystemsForTags", new RegisteredSystemsParser(), "Tags", tags);
    }

    public RolesTags fetchRolesAndTags() {
        return call("FetchRolesAndTags", new RolesTagsParser());
    }

    public SCOMAlerts fetchScomAlertsByIdentifier(String computerIdentifier, String faultIdentifier, String objectFqdn) {
        return call("FetchScomAlertsByIdentifier", new Creator(SCOMAlerts::new), "ComputerIdentifier", computerIdentifier, "FaultIdentifier", faultIdentifier, "ObjectFqdn", objectFqdn);
    }

    public WebUrlResponseHistory fetchUrlResponseHistory(String computerIdentifier, String urlIdentifier) {
        return call("FetchUrlResponseHistory", new Creator(WebUrlResponseHistory::new), "ComputerIdentifier", computerIdentifier, "UrlIdentifier", urlIdentifier);
    }

    public WebUrls fetchUrls(String computerIdentifier) {
        return call("FetchUrls", new Creator(WebUrls::new), "ComputerIdentifier", computerIdentifier);
    }

    public UserChatDetails fetchUserChatDetails(int lastIndex, String computerIdentifier, String chatIdentifier) {
        // LastIndex comes first here, before the identifiers, unlike most operations.
        return call("FetchUserChatDetails", new Creator(UserChatDetails::new), "LastIndex", lastIndex, "ComputerIdentifier", computerIdentifier, "ChatIdentifier", chatIdentifier);
    }

    public UserChats fetchUserChats(String computerIdentifier) {
        return call("FetchUserChats", new Creator(UserChats::new), "ComputerIdentifier", computerIdentifier);
    }

    public AccountInfo getAccountInfo() {
        return call("GetAccountInfo", new Creator(AccountInfo::new));
    }

    public Actions getActions() {
        return call("GetActions", new Creator(Actions::new));
    }

    public ADDetails getAdDetails(String computerIdentifier) {
        return call("GetAdDetails", new Creator(ADDetails::new), "ComputerIdentifier", computerIdentifier);
    }

    public AdHocInstallationHistoryEventsResponse getAdHocInstallationHistory(String computerIdentifier, String nextIdentifier) {
        // NextIdentifier may be null, which call sends as a null property like any other missing
        // value.
        return call("GetAdHocInstallationHistory", new Creator(AdHocInstallationHistoryEventsResponse::createFromSoap), "ComputerIdentifier", computerIdentifier, "NextIdentifier", nextIdentifier);
    }

    public AdHocInstallationListResponse getAdHocInstallationList(String computerIdentifier) {
        return call("GetAdHocInstallationList", new Creator(AdHocInstallationListResponse::createFromSoap), "ComputerIdentifier", computerIdentifier);
    }

    public ADLockedUsersResult getADLockedUsers(String computerIdentifier, String domainName) {
        return call("GetADLockedUsers", new Creator(ADLockedUsersResult::new), "ComputerIdentifier", computerIdentifier, "DomainName", domainName);
    }

    public ADUser getADUser(String computerIdentifier, String domainName, String userPath) {
        return call("GetADUser", new Creator(ADUser::new), "ComputerIdentifier", computerIdentifier, "DomainName", domainName, "UserPath", userPath);
    }

    public ArrayList<ADGroup> getADUserGroups(String computerIdentifier, String domainName, String userPath) {
        // ADGroupParser reads each child; children it does not accept are dropped.
        return list("GetADUserGroups", new ADGroupParser(), "ComputerIdentifier", computerIdentifier, "DomainName", domainName, "UserPath", userPath);
    }

    public CategorizedServices getAllServices(String computerIdentifier) {
        return call("GetAllServices", new CategorizedServicesParser(), "ComputerIdentifier", computerIdentifier);
    }

    public Tags getAllTags() {
        // No own parameters; it shares TagsParser with getSystemTags, which adds
        // ComputerIdentifier.
        return call("GetAllTags", new TagsParser());
    }

    public AmazonAlarms getAmazonAlarms(String computerIdentifier, String regionIdentifier) {
        return call("GetAmazonAlarms", new AlarmsParser(), "ComputerIdentifier", computerIdentifier, "RegionIdentifier", regionIdentifier);
    }

    public AmazonOverview getAmazonOverview(String computerIdentifier, String regionIdentifier) {
        return call("GetAmazonOverview", new AmazonOverviewParser(), "ComputerIdentifier", computerIdentifier, "RegionIdentifier", regionIdentifier);
    }

    public AmazonRegions getAmazonRegions(String computerIdentifier) {
        return call("GetAmazonRegions", new AmazonRegionsParser(), "ComputerIdentifier", computerIdentifier);
    }

    public AmazonVirtualMachineInstanceDetails getAmazonVirtualMachineInstanceDetails(String computerIdentifier, String regionIdentifier, String instanceIdentifier) {
        return call("GetAmazonVirtualMachineInstanceDetails", new Creator(AmazonVirtualMachineInstanceDetails::new), "ComputerIdentifier", computerIdentifier, "RegionIdentifier", regionIdentifier, "InstanceIdentifier", instanceIdentifier);
    }

    public AmazonVirtualMachineInstances getAmazonVirtualMachineInstances(String computerIdentifier, String regionIdentifier) {
        return call("GetAmazonVirtualMachineInstances", new AmazonVirtualMachineInstancesParser(), "ComputerIdentifier", computerIdentifier, "RegionIdentifier", regionIdentifier);
    }

    public AntivirusStatus getAntivirusStatus(String computerIdentifier) {
        return call("GetAntivirusStatus", new Creator(AntivirusStatus::new), "ComputerIdentifier", computerIdentifier);
    }

    public Assets getAssets(String computerIdentifier) {
        return call("GetAssets", new AssetsParser(), "ComputerIdentifier", computerIdentifier);
    }

    public AutomationAdHocScriptCategories getAutomationAdHocScriptCategories(String computerIdentifier) {
        return call("GetAutomationAdHocScriptCategories", new Creator(AutomationAdHocScriptCategories::new), "ComputerIdentifier", computerIdentifier);
    }

    public AutomationAdHocScriptEntries getAutomationAdHocScriptEntries(long categoryId, String computerIdentifier) {
        return call("GetAutomationAdHocScriptEntries", new Creator(AutomationAdHocScriptEntries::new), "CategoryId", categoryId, "ComputerIdentifier", computerIdentifier);
    }

    public AutomationAdHocScriptExecutionDetails getAutomationAdHocScriptExecutionDetails(String computerIdentifier, String scriptIdentifier, long executionId) {
        return call("GetAutomationAdHocScriptExecutionDetails", new Creator(AutomationAdHocScriptExecutionDetails::new), "ComputerIdentifier", computerIdentifier, "ScriptIdentifier", scriptIdentifier, "ExecutionId", executionId);
    }

    public AutomationScriptOutput getAutomationScriptOutput(String computerIdentifier, long executionId, long scriptId) {
        return call("GetAutomationScriptOutput", new Creator(AutomationScriptOutput::new), "ComputerIdentifier", computerIdentifier, "ExecutionId", executionId, "ScriptId", scriptId);
    }

    public AzureSubscriptionDetails getAzureSubscriptionDetails(String computerIdentifier, String subscriptionIdentifier) {
        return call("GetAzureSubscriptionDetails", new AzureSubscriptionDetailsParser(), "ComputerIdentifier", computerIdentifier, "SubscriptionIdentifier", subscriptionIdentifier);
    }

    public AzureSubscriptionOverview getAzureSubscriptionOverview(String computerIdentifier, String subscriptionIdentifier) {
        return call("GetAzureSubscriptionOverview", new AzureSubscriptionOverviewParser(), "ComputerIdentifier", computerIdentifier, "SubscriptionIdentifier", subscriptionIdentifier);
    }

    public AzureSubscriptions getAzureSubscriptions(String computerIdentifier) {
        return call("GetAzureSubscriptions", new AzureSubscriptionsParser(), "ComputerIdentifier", computerIdentifier);
    }

    public AzureVirtualMachineInstanceDetails getAzureVirtualMachineInstanceDetails(String computerIdentifier, String subscriptionIdentifier, String vmName) {
        return call("GetAzureVirtualMachineInstanceDetails", new AzureVirtualMachineInstanceDetailsParser(), "ComputerIdentifier", computerIdentifier, "SubscriptionIdentifier", subscriptionIdentifier, "VmName", vmName);
    }

    public AzureVirtualMachineInstances getAzureVirtualMachineInstances(String computerIdentifier, String subscriptionIdentifier) {
        return call("GetAzureVirtualMachineInstances", new AzureVirtualMachineInstancesParser(), "ComputerIdentifier", computerIdentifier, "SubscriptionIdentifier", subscriptionIdentifier);
    }

    public BackupJobAssetListResponse getCloudBackupAssetList(long jobId, String healthStatus) {
        // jobId is a long and healthStatus a String, sent in that order; there is no
        // ComputerIdentifier.
        return call("GetCloudBackupAssetList", new SoapToJobAssetListResponseParser(), "JobId", jobId, "HealthStatus", healthStatus);
    }

    public BackupJobExecutions getCloudBackupJobExecutions(String computerIdentifier) {
        return call("GetCloudBackupJobExecutions", new BackupJobExecutionsParser(), "ComputerIdentifier", computerIdentifier);
    }

    public BackupJobListResponse getCloudBackupJobList(String computerIdentifier) {
        return call("GetCloudBackupJobList", new SoapToJobListResponseParser(), "ComputerIdentifier", computerIdentifier);
    }

    public SystemBackupDetails getCloudBackupSystemDetails(String computerIdentifier) {
        return call("GetCloudBackupSystemDetails", new SoapToBackupDetailsParser(), "ComputerIdentifier", computerIdentifier);
    }

    public SystemTaskDetailsModel getCloudBackupSystemTaskDetails(String taskIdentifier) {
        // TaskIdentifier is a String here, unlike the long identifiers of the automation
        // operations.
        return call("GetCloudBackupSystemTaskDetails", new SystemTaskDetailsModelParser(), "TaskIdentifier", taskIdentifier);
    }

    public CloudBackupSystemTasksResponse getCloudBackupSystemTasks(String assetIdentifier) {
        return call("GetCloudBackupSystemTasks", new CloudBackupSystemTasksResponseParser(), "AssetIdentifier", assetIdentifier);
    }

    public RegisteredComputer findComputer(String computerIdentifier) {
        return call("FindComputer", new Creator(RegisteredComputer::new), "ComputerIdentifier", computerIdentifier);
    }

    public ComputerLocation getComputerLocation(String computerIdentifier) {
        return call("GetComputerLocation", new ComputerLocationParser(), "ComputerIdentifier", computerIdentifier);
    }

    public ArrayList<Integer> getCpuHistory(String computerIdentifier) {
        // Each child of the result is text read by Integer.valueOf after trimming: children 5 and
        // 17 give [5, 17]; a child with a decimal point such as 12.5 throws NumberFormatException
        // out of list.
        return list("GetCpuHistory", new Primitive(Integer::valueOf), "ComputerIdentifier", computerIdentifier);
    }

    public ArrayList<Notification> getCurrentNotifications() {
        // Creator as element parser: each child that is an element becomes a Notification; text
        // children are skipped.
        return list("GetCurrentNotifications", new Creator(Notification::new));
    }

    public ArrayList<Notification> getCurrentNotificationsForComputer(String computerIdentifier) {
        return list("GetCurrentNotificationsForComputer", new Creator(Notification::new), "ComputerIdentifier", computerIdentifier);
    }

    public String getDefaultName(String computerIdentifier) {
        // Returns a String through NullSafeStringConverter, which is given this client.
        return call("GetDefaultName", new NullSafeStringConverter(this), "ComputerIdentifier", computerIdentifier);
    }

    public DeviceActiveAlertsOverview getDeviceActiveAlertsOverview(String widgetIdentifier) {
        // Keyed by a widget identifier, not by ComputerIdentifier.
        return call("GetDeviceActiveAlertsOverview", new Creator(DeviceActiveAlertsOverview::new), "WidgetIdentifier", widgetIdentifier);
    }

    public DeviceSystemsOverviewResponse getDeviceSystemsOverview(String widgetIdentifier) {
        return call("GetDeviceSystemsOverview", new DeviceSystemsOverviewResponseParser(), "WidgetIdentifier", widgetIdentifier);
    }

    public ERAClientDetails getEraClientDetails(String clientIdentifier, String computerIdentifier) {
        return call("GetEraClientDetails", new Creator(ERAClientDetails::new), "ClientIdentifier", clientIdentifier, "ComputerIdentifier", computerIdentifier);
    }

    public ERAClients getEraClients(String computerIdentifier, ERAClientFilter filter) {
        // filter passes through soapValue: written by name if it is an enum, unchanged otherwise.
        return call("GetEraClients", new Creator(ERAClients::new), "ComputerIdentifier", computerIdentifier, "Filter", filter);
    }

    public ERAClientScanDetails getEraClientScanDetails(int scanIdentifier, String computerIdentifier) {
        // scanIdentifier is an int, first in the request.
        return call("GetEraClientScanDetails", new Creator(ERAClientScanDetails::new), "ScanIdentifier", scanIdentifier, "ComputerIdentifier", computerIdentifier);
    }

    public ERAClientScans getEraClientScans(String computerIdentifier, String clientName) {
        return call("GetEraClientScans", new Creator(ERAClientScans::new), "ComputerIdentifier", computerIdentifier, "ClientName", clientName);
    }

    public ERALicenseInfo getERALicenseInfo(String computerIdentifier) {
        return call("GetERALicenseInfo", new Creator(ERALicenseInfo::new), "ComputerIdentifier", computerIdentifier);
    }

    public ERAOverview getERAOverview(String computerIdentifier) {
        return call("GetERAOverview", new Creator(ERAOverview::new), "ComputerIdentifier", computerIdentifier);
    }

    public EventLogItemDetails getEventLogItemDetails(int eventIndex, String computerIdentifier, String sourceIdentifier) {
        // eventIndex, an int, goes first.
        return call("GetEventLogItemDetails", new EventLogItemDetailsParser(), "EventIndex", eventIndex, "ComputerIdentifier", computerIdentifier, "SourceIdentifier", sourceIdentifier);
    }

    public ArrayList<EventLogItem> getEventLogItems(String computerIdentifier, String sourceIdentifier) {
        return list("GetEventLogItems", new EventLogItemParser(), "ComputerIdentifier", computerIdentifier, "SourceIdentifier", sourceIdentifier);
    }

    public ArrayList<EventLogSource> getEventLogSources(String computerIdentifier) {
        return list("GetEventLogSources", new EventLogSourceParser(), "ComputerIdentifier", computerIdentifier);
    }

    public ArrayList<ExchangeQueue> getExchangeActiveQueues(String computerIdentifier) {
        // Each queue in the list is read by the same constructor getExchangeQueue uses for a
        // single queue.
        return list("GetExchangeActiveQueues", new Creator(ExchangeQueue::new), "ComputerIdentifier", computerIdentifier);
    }

    public ExchangeDatabase getExchangeDatabase(String computerIdentifier, String databaseIdentity) {
        return call("GetExchangeDatabase", new Creator(ExchangeDatabase::new), "ComputerIdentifier", computerIdentifier, "DatabaseIdentity", databaseIdentity);
    }

    public ExchangeDatabases getExchangeDatabases(String computerIdentifier, String targetServer) {
        return call("GetExchangeDatabases", new ExchangeDatabasesParser(), "ComputerIdentifier", computerIdentifier, "TargetServer", targetServer);
    }

    public ExchangeMailboxMAPIConnectivityResult getExchangeMailboxMAPIConnectivity(String computerIdentifier, String mailboxIdentity) {
        return call("GetExchangeMailboxMAPIConnectivity", new Creator(ExchangeMailboxMAPIConnectivityResult::new), "ComputerIdentifier", computerIdentifier, "MailboxIdentity", mailboxIdentity);
    }

    public ExchangeMailboxProtocolsResult getExchangeMailboxProtocols(String computerIdentifier, String mailboxIdentity) {
        return call("GetExchangeMailboxProtocols", new Creator(ExchangeMailboxProtocolsResult::new), "ComputerIdentifier", computerIdentifier, "MailboxIdentity", mailboxIdentity);
    }

    public ExchangeMailboxStatisticsResult getExchangeMailboxStatistics(String computerIdentifier, String mailboxIdentity) {
        return call("GetExchangeMailboxStatistics", new Creator(ExchangeMailboxStatisticsResult::new), "ComputerIdentifier", computerIdentifier, "MailboxIdentity", mailboxIdentity);
    }

    public ExchangeQueue getExchangeQueue(String computerIdentifier, String queueIdentity) {
        return call("GetExchangeQueue", new Creator(ExchangeQueue::new), "ComputerIdentifier", computerIdentifier, "QueueIdentity", queueIdentity);
    }

    public ExchangeReceiveConnector getExchangeReceiveConnector(String computerIdentifier, String connectorIdentity) {
        return call("GetExchangeReceiveConnector", new Creator(ExchangeReceiveConnector::new), "ComputerIdentifier", computerIdentifier, "ConnectorIdentity", connectorIdentity);
    }

    public ExchangeReceiveConnectors getExchangeReceiveConnectors(String computerIdentifier, String targetServer) {
        return call("GetExchangeReceiveConnectors", new Creator(ExchangeReceiveConnectors::new), "ComputerIdentifier", computerIdentifier, "TargetServer", targetServer);
    }

    public ExchangeReplicationTestResults getExchangeReplicationTestResults(String computerIdentifier, String targetServer) {
        return call("GetExchangeReplicationTestResults", new Creator(ExchangeReplicationTestResults::new), "ComputerIdentifier", computerIdentifier, "TargetServer", targetServer);
    }

    public ExchangeSendConnector getExchangeSendConnector(String computerIdentifier, String connectorIdentity) {
        return call("GetExchangeSendConnector", new Creator(ExchangeSendConnector::new), "ComputerIdentifier", computerIdentifier, "ConnectorIdentity", connectorIdentity);
    }

    public ExchangeSendConnectors getExchangeSendConnectors(String computerIdentifier) {
        return call("GetExchangeSendConnectors", new Creator(ExchangeSendConnectors::new), "ComputerIdentifier", computerIdentifier);
    }

    public ArrayList<ExchangeServiceHealth> getExchangeServerHealth(String computerIdentifier, String targetServer) {
        return list("GetExchangeServerHealth", new Creator(ExchangeServiceHealth::new), "ComputerIdentifier", computerIdentifier, "TargetServer", targetServer);
    }

    public ExchangeServers getExchangeServers(String computerIdentifier) {
        return call("GetExchangeServers", new ExchangeServersParser(), "ComputerIdentifier", computerIdentifier);
    }

    public ExchangeServerTransportLimits getExchangeServerTransportLimits(String computerIdentifier, String targetServer) {
        return call("GetExchangeServerTransportLimits", new Creator(ExchangeServerTransportLimits::new), "ComputerIdentifier", computerIdentifier, "TargetServer", targetServer);
    }

    public HardDriveResult getHardDrives(String computerIdentifier) {
        return call("GetHardDrives", new Creator(HardDriveResult::new), "ComputerIdentifier", computerIdentifier);
    }

    public HardwareHistory getHardwareHistory(String computerIdentifier, String valueIdentifier) {
        return call("GetHardwareHistory", new Creator(HardwareHistory::new), "ComputerIdentifier", computerIdentifier, "ValueIdentifier", valueIdentifier);
    }

    public ArrayList<HardwareDevice> getHardwareInfo(String computerIdentifier) {
        return list("GetHardwareInfo", new Creator(HardwareDevice::new), "ComputerIdentifier", computerIdentifier);
    }

    public ArrayList<IISAplicationPool> getIisApplicationPools(String computerIdentifier) {
        return list("GetIisApplicationPools", new IisAppPoolFactory(), "ComputerIdentifier", computerIdentifier);
    }

    public IISDetails getIisDetails(String computerIdentifier) {
        return call("GetIisDetails", new IISDetailsParser(), "ComputerIdentifier", computerIdentifier);
    }

    public ArrayList<IISWebSite> getIisWebSites(String computerIdentifier) {
        return list("GetIisWebSites", new Creator(IISWebSite::new), "ComputerIdentifier", computerIdentifier);
    }

    public ArrayList<InstalledApplication> getInstalledApplications(String computerIdentifier) {
        return list("GetInstalledApplications", new Creator(InstalledApplication::new), "ComputerIdentifier", computerIdentifier);
    }

    public InternalRequestStatusResponse getInternalRequestStatus(String uniqueId) {
        // The other sign-in operation: routed like createInternalRequest, with UniqueId as its
        // only own parameter.
        return call("GetInternalRequestStatus", new Creator(InternalRequestStatusResponse::new), "UniqueId", uniqueId);
    }

    public LorsaRioGetPasswordCategoriesRoot getItGluePasswordCategories(String computerIdentifier, String query) {
        return call("GetItGluePasswordCategories", new PasswordCategoriesParser(), "ComputerIdentifier", computerIdentifier, "Query", query);
    }

    public LogoSettings getLogoUpdates(int logoVersion) {
        // logoVersion is an int sent as its number.
        return call("GetLogoUpdates", new Creator(LogoSettings::new), "LogoVersion", logoVersion);
    }

    public ArrayList<String> getMacAddresses(String computerIdentifier) {
        // String.valueOf on already trimmed text yields the text itself, so each address comes
        // back without surrounding white space.
        return list("GetMacAddresses", new Primitive(String::valueOf), "ComputerIdentifier", computerIdentifier);
    }

    public GetManualWorkflowsResponse getManualWorkflowsList(String computerIdentifier) {
        return call("GetManualWorkflowsList", new Creator(GetManualWorkflowsResponse::convert), "ComputerIdentifier", computerIdentifier);
    }

    public ArrayList<Integer> getMemoryHistory(String computerIdentifier) {
        // Read like getCpuHistory: integers, one per text child.
        return list("GetMemoryHistory", new Primitive(Integer::valueOf), "ComputerIdentifier", computerIdentifier);
    }

    public NetworkHistory getNetworkHistory(String computerIdentifier, String interfaceIdentifier) {
        return call("GetNetworkHistory", new Creator(NetworkHistory::new), "ComputerIdentifier", computerIdentifier, "InterfaceIdentifier", interfaceIdentifier);
    }

    public ArrayList<NetworkInterface> getNetworkStatuses(String computerIdentifier) {
        return list("GetNetworkStatuses", new Creator(NetworkInterface::new), "ComputerIdentifier", computerIdentifier);
    }

    public OrganizationsResponse getOrganizations() {
        return call("GetOrganizations", new OrganizationsParser());
    }

    public OSPatchExecutionDetails getOsPatchExecutionDetails(String computerIdentifier, String executionIdentifier) {
        return call("GetOsPatchExecutionDetails", new Creator(OSPatchExecutionDetails::new), "ComputerIdentifier", computerIdentifier, "ExecutionIdentifier", executionIdentifier);
    }

    public OSPatchPolicies getOsPatchPolicies(String computerIdentifier) {
        return call("GetOsPatchPolicies", new Creator(OSPatchPolicies::new), "ComputerIdentifier", computerIdentifier);
    }

    public OSPatchPolicyInformations getOsPatchPolicyInformations() {
        return call("GetOsPatchPolicyInformations", new Creator(OSPatchPolicyInformations::new));
    }

    public ArrayList<PerformanceCounterCategoryResult> getPerformanceCounters(String computerIdentifier) {
        return list("GetPerformanceCounters", new Creator(PerformanceCounterCategoryResult::new), "ComputerIdentifier", computerIdentifier);
    }

    public ArrayList<Float> getPingHistory(String computerIdentifier) {
        // Float.valueOf accepts decimal text, so 12.5 gives 12.5f; text such as n/a throws
        // NumberFormatException.
        return list("GetPingHistory", new Primitive(Float::valueOf), "ComputerIdentifier", computerIdentifier);
    }

    public PingResponseResultHistory getPingResponseHistory(String computerIdentifier, String pingIdentifier) {
        return call("GetPingResponseHistory", new Creator(PingResponseResultHistory::new), "ComputerIdentifier", computerIdentifier, "PingIdentifier", pingIdentifier);
    }

    public PingResponseResults getPingResponses(String computerIdentifier) {
        return call("GetPingResponses", new Creator(PingResponseResults::new), "ComputerIdentifier", computerIdentifier);
    }

    public PluginPage getPluginPageDetails(int pluginItemId, String computerIdentifier, String pluginClassName) {
        return call("GetPluginPageDetails", new PluginPageParser(), "PluginItemId", pluginItemId, "ComputerIdentifier", computerIdentifier, "PluginClassName", pluginClassName);
    }

    public ArrayList<PortStatus> getPortStatuses(String computerIdentifier) {
        return list("GetPortStatuses", new Creator(PortStatus::new), "ComputerIdentifier", computerIdentifier);
    }

    public PrinterDetail getPrinterDetails(String computerIdentifier, String printerIdentifier) {
        return call("GetPrinterDetails", new Creator(PrinterDetail::new), "ComputerIdentifier", computerIdentifier, "PrinterIdentifier", printerIdentifier);
    }

    public AvailablePrinters getPrinters(String computerIdentifier) {
        return call("GetPrinters", new AvailablePrintersParser(), "ComputerIdentifier", computerIdentifier);
    }

    public RDAgentsResponse getRdAgents(String computerIdentifier, GetRDAgentsRequest request) {
        // request is a data type passed unchanged unless it is a Collection or an array.
        return call("GetRdAgents", new RDAgentResponseParser(), "ComputerIdentifier", computerIdentifier, "Request", request);
    }

    public GeneratedReports getRecentGeneratedReports() {
        return call("GetRecentGeneratedReports", new GeneratedReportsParser());
    }

    public ScheduledReports getScheduledReportsForTemplate(long templateId) {
        // templateId is a long.
        return call("GetScheduledReportsForTemplate", new Creator(ScheduledReports::new), "TemplateId", templateId);
    }

    public RunningProcesses getRunningProcesses(String computerIdentifier) {
        return call("GetRunningProcesses", new RunningProcessesParser(), "ComputerIdentifier", computerIdentifier);
    }

    public ArrayList<ScheduledTask> getScheduledTasks(String computerIdentifier) {
        return list("GetScheduledTasks", new ScheduledTaskParser(), "ComputerIdentifier", computerIdentifier);
    }

    public SCOMFavorites getScomFavorites(String computerIdentifier) {
        return call("GetScomFavorites", new SCOMFavoritesParser(), "ComputerIdentifier", computerIdentifier);
    }

    public SCOMMonitoredObjectTaskResultDetails getScomLatestMonitoredObjectTaskResultDetails(String computerIdentifier, String objectIdentifier, String taskIdentifier) {
        // Uses the Alt parser, where getScomMonitoredObjectTaskResultDetails below uses the plain
        // one, though both return the same type.
        return call("GetScomLatestMonitoredObjectTaskResultDetails", new SCOMMonitoredObjectTaskResultDetailsAltParser(), "ComputerIdentifier", computerIdentifier, "ObjectIdentifier", objectIdentifier, "TaskIdentifier", taskIdentifier);
    }

    public SCOMMonitoredObjectDetails getScomMonitoredObjectDetails(String computerIdentifier, String objectIdentifier, SCOMMonitoredObjectType objectType) {
        return call("GetScomMonitoredObjectDetails", new SCOMMonitoredObjectDetailsParser(), "ComputerIdentifier", computerIdentifier, "ObjectIdentifier", objectIdentifier, "ObjectType", objectType);
    }

    public SCOMMonitoredObjectTaskDetails getScomMonitoredObjectTaskDetails(String computerIdentifier, String taskIdentifier) {
        return call("GetScomMonitoredObjectTaskDetails", new SCOMMonitoredObjectTaskDetailsParser(), "ComputerIdentifier", computerIdentifier, "TaskIdentifier", taskIdentifier);
    }

    public SCOMMonitoredObjectTaskResultDetails getScomMonitoredObjectTaskResultDetails(String computerIdentifier, String objectIdentifier, String taskIdentifier, String resultIdentifier) {
        return call("GetScomMonitoredObjectTaskResultDetails", new SCOMMonitoredObjectTaskResultDetailsParser(), "ComputerIdentifier", computerIdentifier, "ObjectIdentifier", objectIdentifier, "TaskIdentifier", taskIdentifier, "ResultIdentifier", resultIdentifier);
    }

    public SCOMOverview getScomOverview(String computerIdentifier) {
        return call("GetScomOverview", new Creator(SCOMOverview::new), "ComputerIdentifier", computerIdentifier);
    }

    public SCOMMonitoredObjectTaskResults getScomTaskResults(String computerIdentifier, String objectIdentifier, String taskIdentifier, Date paginationKey) {
        // paginationKey is a Date here but a String in getScomTasks; soapValue formats it, and a
        // null key is passed on unchanged.
        return call("GetScomTaskResults", new SCOMMonitoredObjectTaskResultsParser(), "ComputerIdentifier", computerIdentifier, "ObjectIdentifier", objectIdentifier, "TaskIdentifier", taskIdentifier, "PaginationKey", paginationKey);
    }

    public SCOMMonitoredObjectTasks getScomTasks(String computerIdentifier, String objectIdentifier, String paginationKey) {
        return call("GetScomTasks", new SCOMMonitoredObjectTasksParser(), "ComputerIdentifier", computerIdentifier, "ObjectIdentifier", objectIdentifier, "PaginationKey", paginationKey);
    }

    public ScreenDetails getScreenDetails(String computerIdentifier, String screenIdentifier) {
        return call("GetScreenDetails", new Creator(ScreenDetails::new), "ComputerIdentifier", computerIdentifier, "ScreenIdentifier", screenIdentifier);
    }

    public ArrayList<Screen> getScreens(String computerIdentifier) {
        return list("GetScreens", new Creator(Screen::new), "ComputerIdentifier", computerIdentifier);
    }

    public RegisteredSystemGroups getRegisteredSystemGroups() {
        return call("GetRegisteredSystemGroups", new Creator(RegisteredSystemGroups::new));
    }

    public RegisteredSystems getRegisteredSystems() {
        return call("GetRegisteredSystems", new RegisteredSystemsParser());
    }

    public RegisteredSystems getRegisteredSystemsForRole(RoleType role) {
        // role is written by its constant name.
        return call("GetRegisteredSystemsForRole", new RegisteredSystemsParser(), "Role", role);
    }

    public Security getSecurity(String computerIdentifier) {
        return call("GetSecurity", new Creator(Security::new), "ComputerIdentifier", computerIdentifier);
    }

    public ArrayList<Service> getServices(String computerIdentifier) {
        return list("GetServices", new ServiceParser(), "ComputerIdentifier", computerIdentifier);
    }

    public SNMPAgents getSnmpAgents(String computerIdentifier) {
        return call("GetSnmpAgents", new Creator(SNMPAgents::new), "ComputerIdentifier", computerIdentifier);
    }

    public SNMPAgentVariables getSnmpAgentVariables(String computerIdentifier, String agentIdentifier) {
        return call("GetSnmpAgentVariables", new Creator(SNMPAgentVariables::new), "ComputerIdentifier", computerIdentifier, "AgentIdentifier", agentIdentifier);
    }

    public SqlQueryBookmarks getSqlQueryBookmarks(String computerIdentifier, String databaseName) {
        return call("GetSqlQueryBookmarks", new Creator(SqlQueryBookmarks::new), "ComputerIdentifier", computerIdentifier, "DatabaseName", databaseName);
    }

    public SqlServerAgentJobInfo getSqlServerAgentJob(String computerIdentifier, String jobIdentifier) {
        return call("GetSqlServerAgentJob", new Creator(SqlServerAgentJobInfo::new), "ComputerIdentifier", computerIdentifier, "JobIdentifier", jobIdentifier);
    }

    public SqlServerAgentJobsHistoryData getSqlServerAgentJobHistory(String computerIdentifier, String jobIdentifier) {
        return call("GetSqlServerAgentJobHistory", new Creator(SqlServerAgentJobsHistoryData::new), "ComputerIdentifier", computerIdentifier, "JobIdentifier", jobIdentifier);
    }

    public SqlServerInfo getSqlServerInfo(String computerIdentifier) {
        return call("GetSqlServerInfo", new SqlServerInfoParser(), "ComputerIdentifier", computerIdentifier);
    }

    public DbTables getSqlServerTables(String computerIdentifier, String databaseName) {
        return call("GetSqlServerTables", new DbTablesParser(), "ComputerIdentifier", computerIdentifier, "DatabaseName", databaseName);
    }

    public ArrayList<DbDatabase> getSqlServerDatabases(String computerIdentifier) {
        return list("GetSqlServerDatabases", new DbDatabaseParser(), "ComputerIdentifier", computerIdentifier);
    }

    public SSLCertificates getSslCertificates(String computerIdentifier) {
        return call("GetSslCertificates", new Creator(SSLCertificates::new), "ComputerIdentifier", computerIdentifier);
    }

    public StorageCraftBackupHistory getStorageCraftBackupHistory(String computerIdentifier, String jobIdentifier, String paginationKey) {
        // paginationKey is a String here, passed as given.
        return call("GetStorageCraftBackupHistory", new StorageCraftBackupHistoryParser(), "ComputerIdentifier", computerIdentifier, "JobIdentifier", jobIdentifier, "PaginationKey", paginationKey);
    }

    public StorageCraftBackupJobDetails getStorageCraftBackupJobDetails(String computerIdentifier, String jobIdentifier) {
        return call("GetStorageCraftBackupJobDetails", new StorageCraftBackupJobDetailsParser(), "ComputerIdentifier", computerIdentifier, "JobIdentifier", jobIdentifier);
    }

    public StorageCraftBackupJobs getStorageCraftBackupJobs(String computerIdentifier, StorageCraftBackupJobFilter filter) {
        return call("GetStorageCraftBackupJobs", new StorageCraftBackupJobsParser(), "ComputerIdentifier", computerIdentifier, "Filter", filter);
    }

    public StorageCraftLicense getStorageCraftLicense(String computerIdentifier) {
        return call("GetStorageCraftLicense", new StorageCraftLicenseParser(), "ComputerIdentifier", computerIdentifier);
    }

    public StorageCraftOverview getStorageCraftOverview(String computerIdentifier) {
        return call("GetStorageCraftOverview", new StorageCraftOverviewParser(), "ComputerIdentifier", computerIdentifier);
    }

    public SystemScopes getSystemScopes() {
        return call("GetSystemScopes", new SystemScopesParser());
    }

    public SystemsForScope getSystemsForScope(long scopeId) {
        // scopeId is a long.
        return call("GetSystemsForScope", new SystemsForScopeParser(), "ScopeId", scopeId);
    }

    public Tags getSystemTags(String computerIdentifier) {
        return call("GetSystemTags", new TagsParser(), "ComputerIdentifier", computerIdentifier);
    }

    public String getTerminalState(String computerIdentifier) {
        return call("GetTerminalState", new NullSafeStringConverter(this), "ComputerIdentifier", computerIdentifier);
    }

    public TerminalStatus getTerminalStatus(long lastIndex, String computerIdentifier) {
        // lastIndex is a long here, where fetchUserChatDetails takes an int.
        return call("GetTerminalStatus", new TerminalStatusParser(), "LastIndex", lastIndex, "ComputerIdentifier", computerIdentifier);
    }

    public MfaRequestInformation getTwoStepAuthenticationRequestInformation(String instanceName, String jwt) {
        // InstanceName and Jwt are sent as given, with the identity appended after them as for any
        // other operation.
        return call("GetTwoStepAuthenticationRequestInformation", new Creator(MfaRequestInformation::new), "InstanceName", instanceName, "Jwt", jwt);
    }

    public VirtualMachineDetails getVirtualMachineDetails(String computerIdentifier, String vmIdentifier) {
        return call("GetVirtualMachineDetails", new VirtualMachineDetailsParser(), "ComputerIdentifier", computerIdentifier, "VmIdentifier", vmIdentifier);
    }

    public VirtualMachineReplicationStatuses getVirtualMachineReplicationStatuses(String computerIdentifier, String vmName) {
        return call("GetVirtualMachineReplicationStatuses", new Creator(VirtualMachineReplicationStatuses::new), "ComputerIdentifier", computerIdentifier, "VmName", vmName);
    }

    public ArrayList<VirtualMachine> getVirtualMachines(String computerIdentifier) {
        return list("GetVirtualMachines", new VirtualMachineParser(), "ComputerIdentifier", computerIdentifier);
    }

    public VMwareAlarms getVMwareAlarms(String computerIdentifier, String objectIdentifier, VMwareItemType objectType, VMwareAlarmFilterType filter, String lastAlarmIdentifier) {
        // Two enums, objectType and filter, both written by name; lastAlarmIdentifier may be null.
        return call("GetVMwareAlarms", new Creator(VMwareAlarms::new), "ComputerIdentifier", computerIdentifier, "ObjectIdentifier", objectIdentifier, "ObjectType", objectType, "Filter", filter, "LastAlarmIdentifier", lastAlarmIdentifier);
    }

    public VmwareClusterDetails getVMwareClusterDetails(String computerIdentifier, String clusterIdentifier) {
        return call("GetVMwareClusterDetails", new VmwareClusterDetailsParser(), "ComputerIdentifier", computerIdentifier, "ClusterIdentifier", clusterIdentifier);
    }

    public VmwareDatacenterDetails getVMwareDatacenterDetails(String computerIdentifier, String datacenterIdentifier) {
        return call("GetVMwareDatacenterDetails", new Creator(VmwareDatacenterDetails::new), "ComputerIdentifier", computerIdentifier, "DatacenterIdentifier", datacenterIdentifier);
    }

    public VMwareEvents getVMwareEvents(String computerIdentifier, String objectIdentifier, VMwareItemType objectType, Date lastDate) {
        // lastDate is a Date formatted by soapValue.
        return call("GetVMwareEvents", new Creator(VMwareEvents::new), "ComputerIdentifier", computerIdentifier, "ObjectIdentifier", objectIdentifier, "ObjectType", objectType, "LastDate", lastDate);
    }

    public VmwareHostDetails getVMwareHostDetails(String computerIdentifier, String hostIdentifier) {
        return call("GetVMwareHostDetails", new VmwareHostDetailsParser(), "ComputerIdentifier", computerIdentifier, "HostIdentifier", hostIdentifier);
    }

    public VMwareVirtualMachineSnapshot getVmwareSnapshotDetails(String computerIdentifier, String snapshotIdentifier) {
        return call("GetVmwareSnapshotDetails", new Creator(VMwareVirtualMachineSnapshot::new), "ComputerIdentifier", computerIdentifier, "SnapshotIdentifier", snapshotIdentifier);
    }

    public VMwareVirtualMachineSnapshots getVmwareSnapshots(String computerIdentifier, String vmIdentifier) {
        return call("GetVmwareSnapshots", new Creator(VMwareVirtualMachineSnapshots::new), "ComputerIdentifier", computerIdentifier, "VmIdentifier", vmIdentifier);
    }

    public VMwareTopology getVMwareTopology(String computerIdentifier) {
        return call("GetVMwareTopology", new Creator(VMwareTopology::new), "ComputerIdentifier", computerIdentifier);
    }

    public VmwareVirtualMachineDetails getVmwareVirtualMachineDetails(String computerIdentifier, String vmIdentifier) {
        return call("GetVmwareVirtualMachineDetails", new VmwareVirtualMachineDetailsParser(), "ComputerIdentifier", computerIdentifier, "VmIdentifier", vmIdentifier);
    }

    public WebcamDetails getWebcamDetails(String computerIdentifier) {
        return call("GetWebcamDetails", new Creator(WebcamDetails::new), "ComputerIdentifier", computerIdentifier);
    }

    public WinBackupJobs getWindowsBackupJobs(String computerIdentifier) {
        return call("GetWindowsBackupJobs", new Creator(WinBackupJobs::new), "ComputerIdentifier", computerIdentifier);
    }

    public WinBackupOverview getWindowsBackupOverview(String computerIdentifier) {
        return call("GetWindowsBackupOverview", new Creator(WinBackupOverview::new), "ComputerIdentifier", computerIdentifier);
    }

    public GetWorkflowExecutionListResponse getWorkflowExecutionList(long workflowId, String computerIdentifier) {
        // A new ToWorkflowExecutionListResponse is made for each call and its convert method bound
        // into the Creator, so no converter is shared between calls.
        return call("GetWorkflowExecutionList", new Creator(new ToWorkflowExecutionListResponse()::convert), "WorkflowId", workflowId, "ComputerIdentifier", computerIdentifier);
    }

    public WorkflowExecutionSummary getWorkflowExecutionSummary(long executionId) {
        // The same pattern, with a new ToWorkflowExecutionSummary per call.
        return call("GetWorkflowExecutionSummary", new Creator(new ToWorkflowExecutionSummary()::convert), "ExecutionId", executionId);
    }

    public WSUpdateStatusResult getWsUpdateStatus(String computerIdentifier) {
        return call("GetWsUpdateStatus", new WSUpdateStatusResultParser(), "ComputerIdentifier", computerIdentifier);
    }

    public WSUSComputerDetails getWsusComputerDetails(String computerIdentifier, String wsusComputerIdentifier) {
        return call("GetWsusComputerDetails", new Creator(WSUSComputerDetails::new), "ComputerIdentifier", computerIdentifier, "WsusComputerIdentifier", wsusComputerIdentifier);
    }

    public WSUSComputers getWsusComputers(String computerIdentifier, WSUSGetComputersParameters parameters) {
        return call("GetWsusComputers", new Creator(WSUSComputers::new), "ComputerIdentifier", computerIdentifier, "Parameters", parameters);
    }

    public WSUSOverview getWsusOverview(String computerIdentifier) {
        return call("GetWsusOverview", new Creator(WSUSOverview::new), "ComputerIdentifier", computerIdentifier);
    }

    public WSUSSearchComputersResult getWsusSearchComputersResult(String computerIdentifier, String query) {
        return call("GetWsusSearchComputersResult", new Creator(WSUSSearchComputersResult::new), "ComputerIdentifier", computerIdentifier, "Query", query);
    }

    public WSUSSearchUpdatesResult getWsusSearchUpdatesResult(String computerIdentifier, WSUSSearchUpdatesParameters parameters) {
        return call("GetWsusSearchUpdatesResult", new Creator(WSUSSearchUpdatesResult::new), "ComputerIdentifier", computerIdentifier, "Parameters", parameters);
    }

    public WSUSSynchronizationHistoryItemDetails getWsusSynchronizationHistoryItemDetails(String computerIdentifier, String historyItemIdentifier) {
        return call("GetWsusSynchronizationHistoryItemDetails", new Creator(WSUSSynchronizationHistoryItemDetails::new), "ComputerIdentifier", computerIdentifier, "HistoryItemIdentifier", historyItemIdentifier);
    }

    public WSUSSynchronizationHistoryItems getWsusSynchronizationHistoryItems(String computerIdentifier, String paginationKey) {
        return call("GetWsusSynchronizationHistoryItems", new Creator(WSUSSynchronizationHistoryItems::new), "ComputerIdentifier", computerIdentifier, "PaginationKey", paginationKey);
    }

    public WSUSSynchronizationInfo getWsusSynchronizationInfo(String computerIdentifier) {
        return call("GetWsusSynchronizationInfo", new Creator(WSUSSynchronizationInfo::new), "ComputerIdentifier", computerIdentifier);
    }

    public WSUSUpdateDetails getWsusUpdateDetails(String computerIdentifier, String updateIdentifier) {
        return call("GetWsusUpdateDetails", new Creator(WSUSUpdateDetails::new), "ComputerIdentifier", computerIdentifier, "UpdateIdentifier", updateIdentifier);
    }

    public WSUSUpdates getWsusUpdates(String computerIdentifier, WSUSUpdateListParameters parameters) {
        return call("GetWsusUpdates", new Creator(WSUSUpdates::new), "ComputerIdentifier", computerIdentifier, "Parameters", parameters);
    }

    public XenServerHostDetails getXenServerHostDetails(String computerIdentifier, String hostIdentifier) {
        return call("GetXenServerHostDetails", new Creator(XenServerHostDetails::new), "ComputerIdentifier", computerIdentifier, "HostIdentifier", hostIdentifier);
    }

    public XenServerHosts getXenServerHosts(String computerIdentifier) {
        return call("GetXenServerHosts", new Creator(XenServerHosts::new), "ComputerIdentifier", computerIdentifier);
    }

    public XenServerVMDetails getXenServerVMDetails(String computerIdentifier, String vmIdentifier) {
        return call("GetXenServerVMDetails", new Creator(XenServerVMDetails::new), "ComputerIdentifier", computerIdentifier, "VmIdentifier", vmIdentifier);
    }

    public XenServerVMs getXenServerVMs(String computerIdentifier, String hostIdentifier) {
        return call("GetXenServerVMs", new Creator(XenServerVMs::new), "ComputerIdentifier", computerIdentifier, "HostIdentifier", hostIdentifier);
    }

    public XenServerVMSnapshots getXenServerVMSnapshots(String computerIdentifier, String vmIdentifier) {
        return call("GetXenServerVMSnapshots", new Creator(XenServerVMSnapshots::new), "ComputerIdentifier", computerIdentifier, "VmIdentifier", vmIdentifier);
    }

    public Boolean hibernateComputer(String computerIdentifier) {
        // Commands on one computer and on a group are separate operations, one taking
        // ComputerIdentifier and the other GroupName.
        return bool("HibernateComputer", "ComputerIdentifier", computerIdentifier);
    }

    public Boolean hibernateGroup(String groupName) {
        return bool("HibernateGroup", "GroupName", groupName);
    }

    public Boolean hideWindowsUpdate(String computerIdentifier, String updateIdentifier) {
        return bool("HideWindowsUpdate", "ComputerIdentifier", computerIdentifier, "UpdateIdentifier", updateIdentifier);
    }

    public Boolean installSelectedWsUpdates(String computerIdentifier, Vector<String> updateIdentifiers) {
        // updateIdentifiers, a Vector, is a Collection, so soapValue writes it as ArrayOfString
        // with one string child per identifier, in the Vector's order.
        return bool("InstallSelectedWsUpdates", "ComputerIdentifier", computerIdentifier, "UpdateIdentifiers", updateIdentifiers);
    }

    public Boolean lockComputer(String computerIdentifier) {
        return bool("LockComputer", "ComputerIdentifier", computerIdentifier);
    }

    public Boolean lockGroup(String groupName) {
        return bool("LockGroup", "GroupName", groupName);
    }

    public Boolean loginComputer(String computerIdentifier, LoginCredentialSettings credentials) {
        // credentials is a data type passed unchanged unless it is a Collection or an array.
        return bool("LoginComputer", "ComputerIdentifier", computerIdentifier, "Credentials", credentials);
    }

    public Boolean logoffAllUsers(String computerIdentifier) {
        return bool("LogoffAllUsers", "ComputerIdentifier", computerIdentifier);
    }

    public Boolean logoffComputer(String computerIdentifier) {
        return bool("LogoffComputer", "ComputerIdentifier", computerIdentifier);
    }

    public Boolean logoffGroup(String groupName) {
        return bool("LogoffGroup", "GroupName", groupName);
    }

    public Boolean logoffUser(int sessionId, String computerIdentifier) {
        // sessionId, an int, goes first.
        return bool("LogoffUser", "SessionId", sessionId, "ComputerIdentifier", computerIdentifier);
    }

    public InstallAdHocAppCommandResponse patchInstallApplication(String computerIdentifier, String productIdentifier, Boolean reboot) {
        // reboot is a Boolean object and may be null, which is sent as a null property rather than
        // false.
        return call("PatchInstallApplication", new Creator(InstallAdHocAppCommandResponse::createFromSoap), "ComputerIdentifier", computerIdentifier, "ProductIdentifier", productIdentifier, "Reboot", reboot);
    }

    public Boolean pauseService(String computerIdentifier, String serviceName) {
        return bool("PauseService", "ComputerIdentifier", computerIdentifier, "ServiceName", serviceName);
    }

    public Boolean powerOffComputer(String computerIdentifier) {
        return bool("PowerOffComputer", "ComputerIdentifier", computerIdentifier);
    }

    public Boolean powerOffGroup(String groupName) {
        return bool("PowerOffGroup", "GroupName", groupName);
    }

    public MfaAuthorization processPushTwoStepAuthentication(String instanceName, String jwt, boolean approve) {
        // approve is the only flag; InstanceName and Jwt are sent as given.
        return call("ProcessPushTwoStepAuthentication", new Creator(MfaAuthorization::new), "InstanceName", instanceName, "Jwt", jwt, "Approve", approve);
    }

    public RecoveryJob recoverCloudBackup(String computerIdentifier, String targetComputerIdentifier, long jobId, Date date, String destinationPath, ArrayList items, RecoveryJobOptions options, OperationType operation) {
        // Eight parameters in this order; date is formatted, operation written by name, and items,
        // a raw ArrayList, becomes ArrayOfString with each item added unconverted.
        return call("RecoverCloudBackup", new RecoveryJobParser(), "ComputerIdentifier", computerIdentifier, "TargetComputerIdentifier", targetComputerIdentifier, "JobId", jobId, "Date", date, "DestinationPath", destinationPath, "Items", items, "Options", options, "Operation", operation);
    }

    public Boolean recycleIisAppPool(String computerIdentifier, String appPoolName) {
        return bool("RecycleIisAppPool", "ComputerIdentifier", computerIdentifier, "AppPoolName", appPoolName);
    }

    public boolean registerDevice(String deviceKey, String language) {
        // Primitive boolean: false both for a false answer and for a failure.
        return Boolean.TRUE.equals(bool("RegisterDevice", "DeviceKey", deviceKey, "Language", language));
    }

    public Boolean unregisterMobileDevice(String identifier, String accountName, String token, boolean keepData) {
        // Identifier, AccountName, Token and KeepData are the operation's own parameters and are
        // sent besides this client's Username and Password.
        return bool("UnregisterMobileDevice", "Identifier", identifier, "AccountName", accountName, "Token", token, "KeepData", keepData);
    }

    public Boolean removeAdUserFromGroup(String computerIdentifier, String userPath, String groupPath) {
        return bool("RemoveAdUserFromGroup", "ComputerIdentifier", computerIdentifier, "UserPath", userPath, "GroupPath", groupPath);
    }

    public Boolean removeAllNotifications() {
        // No own parameters; the request is the identity alone.
        return bool("RemoveAllNotifications");
    }

    public Boolean removeAllNotificationsForComputer(String computerIdentifier) {
        return bool("RemoveAllNotificationsForComputer", "ComputerIdentifier", computerIdentifier);
    }

    public Boolean removeApiAccess() {
        return bool("RemoveApiAccess");
    }

    public boolean removeNotification(Integer notificationId) {
        // notificationId is an Integer and may be null; the boolean result is false on failure as
        // well.
        return Boolean.TRUE.equals(bool("RemoveNotification", "NotificationId", notificationId));
    }

    public Boolean removeRegisteredComputer(String computerIdentifier) {
        return bool("RemoveRegisteredComputer", "ComputerIdentifier", computerIdentifier);
    }

    public Boolean removeSqlQueryBookmark(String computerIdentifier, String bookmarkIdentifier) {
        return bool("RemoveSqlQueryBookmark", "ComputerIdentifier", computerIdentifier, "BookmarkIdentifier", bookmarkIdentifier);
    }

    public Boolean removeTagsFromSystem(String computerIdentifier, Tags tags) {
        return bool("RemoveTagsFromSystem", "ComputerIdentifier", computerIdentifier, "Tags", tags);
    }

    public String renameComputer(String computerIdentifier, String name) {
        // A String result through NullSafeStringConverter, not a Boolean.
        return call("RenameComputer", new NullSafeStringConverter(this), "ComputerIdentifier", computerIdentifier, "Name", name);
    }

    public Boolean reportErrors(String errorMessage) {
        return bool("ReportErrors", "ErrorMessage", errorMessage);
    }

    public Boolean resetAdUserPassword(String computerIdentifier, String userPath, String newPassword) {
        return bool("ResetAdUserPassword", "ComputerIdentifier", computerIdentifier, "UserPath", userPath, "NewPassword", newPassword);
    }

    public Boolean restartComputer(String computerIdentifier) {
        return bool("RestartComputer", "ComputerIdentifier", computerIdentifier);
    }

    public Boolean restartGroup(String groupName) {
        return bool("RestartGroup", "GroupName", groupName);
    }

    public Boolean restartIisWebSite(String computerIdentifier, String webSiteName) {
        return bool("RestartIisWebSite", "ComputerIdentifier", computerIdentifier, "WebSiteName", webSiteName);
    }

    public Boolean restartService(String computerIdentifier, String serviceName) {
        return bool("RestartService", "ComputerIdentifier", computerIdentifier, "ServiceName", serviceName);
    }

    public Boolean resumeExchangeQueue(String computerIdentifier, String queueIdentity) {
        return bool("ResumeExchangeQueue", "ComputerIdentifier", computerIdentifier, "QueueIdentity", queueIdentity);
    }

    public Boolean revertToVMwareVirtualMachineSnapshot(String computerIdentifier, String vmIdentifier, String snapshotIdentifier) {
        return bool("RevertToVMwareVirtualMachineSnapshot", "ComputerIdentifier", computerIdentifier, "VmIdentifier", vmIdentifier, "SnapshotIdentifier", snapshotIdentifier);
    }

    public Boolean revertToXenServerVMSnapshot(String computerIdentifier, String snapshotIdentifier) {
        return bool("RevertToXenServerVMSnapshot", "ComputerIdentifier", computerIdentifier, "SnapshotIdentifier", snapshotIdentifier);
    }

    public String runCommand(String computerIdentifier, String command) {
        // Returns the command's answer as a String through NullSafeStringConverter.
        return call("RunCommand", new NullSafeStringConverter(this), "ComputerIdentifier", computerIdentifier, "Command", command);
    }

    public Boolean runPluginCommand(int pluginItemId, String computerIdentifier, String pluginClassName) {
        return bool("RunPluginCommand", "PluginItemId", pluginItemId, "ComputerIdentifier", computerIdentifier, "PluginClassName", pluginClassName);
    }

    public Boolean runPrinterAction(JobBulkAction action, String computerIdentifier, String printerIdentifier) {
        // action, a JobBulkAction, goes first and is written by name if it is an enum.
        return bool("RunPrinterAction", "Action", action, "ComputerIdentifier", computerIdentifier, "PrinterIdentifier", printerIdentifier);
    }

    public Boolean runScheduledTask(String computerIdentifier, String taskPath) {
        return bool("RunScheduledTask", "ComputerIdentifier", computerIdentifier, "TaskPath", taskPath);
    }

    public SqlQueryResult runSqlServerQuery(String computerIdentifier, String databaseName, String query) {
        return call("RunSqlServerQuery", new Creator(SqlQueryResult::new), "ComputerIdentifier", computerIdentifier, "DatabaseName", databaseName, "Query", query);
    }

    public Boolean scheduleScomMaintenanceMode(String computerIdentifier, String objectIdentifier, SCOMScheduleMaintenanceModeArgs arguments) {
        return bool("ScheduleScomMaintenanceMode", "ComputerIdentifier", computerIdentifier, "ObjectIdentifier", objectIdentifier, "Arguments", arguments);
    }

    public ADGroupsSearchResult searchAdGroups(String computerIdentifier, String domainName, String query) {
        return call("SearchAdGroups", new ADGroupsSearchResultParser(), "ComputerIdentifier", computerIdentifier, "DomainName", domainName, "Query", query);
    }

    public ADUserSearchResult searchADUsers(String computerIdentifier, String domainName, String query) {
        return call("SearchADUsers", new Creator(ADUserSearchResult::new), "ComputerIdentifier", computerIdentifier, "DomainName", domainName, "Query", query);
    }

    public ArrayList<ExchangeMailbox> searchExchangeMailboxes(String computerIdentifier, String query) {
        // ExchangeMailboxFactory reads each child.
        return list("SearchExchangeMailboxes", new ExchangeMailboxFactory(), "ComputerIdentifier", computerIdentifier, "Query", query);
    }

    public SCOMSearchResult searchScom(String computerIdentifier, String query, SCOMSearchFilter filter) {
        return call("SearchScom", new Creator(SCOMSearchResult::new), "ComputerIdentifier", computerIdentifier, "Query", query, "Filter", filter);
    }

    public SCOMMonitoredObjectTasks searchScomMonitoredObjectTasks(String computerIdentifier, String objectIdentifier, String query) {
        // Uses the Alt tasks parser, where getScomTasks uses the plain one.
        return call("SearchScomMonitoredObjectTasks", new SCOMMonitoredObjectTasksAltParser(), "ComputerIdentifier", computerIdentifier, "ObjectIdentifier", objectIdentifier, "Query", query);
    }

    public SearchVMwareResult searchVMware(String computerIdentifier, String query) {
        return call("SearchVMware", new SearchVMwareResultParser(), "ComputerIdentifier", computerIdentifier, "Query", query);
    }

    public Boolean sendMessageToAllLoggedInUsers(String computerIdentifier, String message) {
        return bool("SendMessageToAllLoggedInUsers", "ComputerIdentifier", computerIdentifier, "Message", message);
    }

    public Boolean sendMessageToAllLoggedInUsersInGroup(String groupName, String message) {
        return bool("SendMessageToAllLoggedInUsersInGroup", "GroupName", groupName, "Message", message);
    }

    public Boolean sendMessageToUser(int sessionId, String computerIdentifier, String message) {
        return bool("SendMessageToUser", "SessionId", sessionId, "ComputerIdentifier", computerIdentifier, "Message", message);
    }

    public Boolean sendPluginPageCommand(int itemId, int pluginItemId, String computerIdentifier, String pluginClassName) {
        return bool("SendPluginPageCommand", "ItemId", itemId, "PluginItemId", pluginItemId, "ComputerIdentifier", computerIdentifier, "PluginClassName", pluginClassName);
    }

    public Boolean sendUserChatMessage(String computerIdentifier, String chatIdentifier, int conversationIndex, String message, String uniqueId, String from) {
        // Six parameters, conversationIndex an int in the middle; all strings are sent as given.
        return bool("SendUserChatMessage", "ComputerIdentifier", computerIdentifier, "ChatIdentifier", chatIdentifier, "ConversationIndex", conversationIndex, "Message", message, "UniqueId", uniqueId, "From", from);
    }

    public Boolean sendWakeOnLan(ArrayList<String> macAddresses) {
        // macAddresses becomes ArrayOfString: a list of two addresses gives two string children,
        // an empty list an element with none.
        return bool("SendWakeOnLan", "MacAddresses", macAddresses);
    }

    public Boolean setAdUserDefaultGroup(String computerIdentifier, String userPath, String groupPath) {
        return bool("SetAdUserDefaultGroup", "ComputerIdentifier", computerIdentifier, "UserPath", userPath, "GroupPath", groupPath);
    }

    public Boolean setAdUserExpirationDate(String computerIdentifier, String userPath, Date expirationDate) {
        // expirationDate is formatted by soapValue; null passes unchanged.
        return bool("SetAdUserExpirationDate", "ComputerIdentifier", computerIdentifier, "UserPath", userPath, "ExpirationDate", expirationDate);
    }

    public Boolean setComputerNotes(String computerIdentifier, String notes) {
        return bool("SetComputerNotes", "ComputerIdentifier", computerIdentifier, "Notes", notes);
    }

    public Boolean setExchangeMailboxGalVisibility(String computerIdentifier, String mailboxIdentity, boolean hidden) {
        return bool("SetExchangeMailboxGalVisibility", "ComputerIdentifier", computerIdentifier, "MailboxIdentity", mailboxIdentity, "Hidden", hidden);
    }

    public Boolean setExchangeMailboxProtocolState(String computerIdentifier, String mailboxIdentity, String protocol, boolean enabled) {
        return bool("SetExchangeMailboxProtocolState", "ComputerIdentifier", computerIdentifier, "MailboxIdentity", mailboxIdentity, "Protocol", protocol, "Enabled", enabled);
    }

    public Boolean setMaintenanceMode(String computerIdentifier, boolean enabled) {
        return bool("SetMaintenanceMode", "ComputerIdentifier", computerIdentifier, "Enabled", enabled);
    }

    public Boolean setOsPatchPolicy(Long policyId, String computerIdentifier) {
        // policyId is a Long object and may be null, unlike the primitive long identifiers
        // elsewhere.
        return bool("SetOsPatchPolicy", "PolicyId", policyId, "ComputerIdentifier", computerIdentifier);
    }

    public Boolean setPluginInputValue(String computerIdentifier, String pluginClassName, String inputIdentifier, PluginItemTypeEnum inputType, String value) {
        // inputType is a PluginItemTypeEnum written by name; value is text whatever the type.
        return bool("SetPluginInputValue", "ComputerIdentifier", computerIdentifier, "PluginClassName", pluginClassName, "InputIdentifier", inputIdentifier, "InputType", inputType, "Value", value);
    }

    public Boolean shutdownComputer(String computerIdentifier) {
        return bool("ShutdownComputer", "ComputerIdentifier", computerIdentifier);
    }

    public Boolean shutDownGroup(String groupName) {
        return bool("ShutDownGroup", "GroupName", groupName);
    }

    public Boolean startIisAppPool(String computerIdentifier, String appPoolName) {
        return bool("StartIisAppPool", "ComputerIdentifier", computerIdentifier, "AppPoolName", appPoolName);
    }

    public Boolean startIisWebSite(String computerIdentifier, String webSiteName) {
        return bool("StartIisWebSite", "ComputerIdentifier", computerIdentifier, "WebSiteName", webSiteName);
    }

    public Boolean startScomMonitoredObjectTask(String computerIdentifier, String objectIdentifier, String taskIdentifier) {
        return bool("StartScomMonitoredObjectTask", "ComputerIdentifier", computerIdentifier, "ObjectIdentifier", objectIdentifier, "TaskIdentifier", taskIdentifier);
    }

    public Boolean startService(String computerIdentifier, String serviceName) {
        return bool("StartService", "ComputerIdentifier", computerIdentifier, "ServiceName", serviceName);
    }

    public Boolean startWindowsBackup(String computerIdentifier) {
        return bool("StartWindowsBackup", "ComputerIdentifier", computerIdentifier);
    }

    public Boolean stopAutomationTask(StopAutomationTaskParameters parameters) {
        return bool("StopAutomationTask", "Parameters", parameters);
    }

    public Boolean stopIisApplicationPool(String computerIdentifier, String appPoolName) {
        return bool("StopIisApplicationPool", "ComputerIdentifier", computerIdentifier, "AppPoolName", appPoolName);
    }

    public Boolean stopIisWebSite(String computerIdentifier, String webSiteName) {
        return bool("StopIisWebSite", "ComputerIdentifier", computerIdentifier, "WebSiteName", webSiteName);
    }

    public Boolean stopScheduledTask(String computerIdentifier, String taskPath) {
        return bool("StopScheduledTask", "ComputerIdentifier", computerIdentifier, "TaskPath", taskPath);
    }

    public Boolean stopService(String computerIdentifier, String serviceName) {
        return bool("StopService", "ComputerIdentifier", computerIdentifier, "ServiceName", serviceName);
    }

    public Boolean stopTerminal(String computerIdentifier) {
        return bool("StopTerminal", "ComputerIdentifier", computerIdentifier);
    }

    public Boolean stopUserChat(String computerIdentifier, String chatIdentifier) {
        return bool("StopUserChat", "ComputerIdentifier", computerIdentifier, "ChatIdentifier", chatIdentifier);
    }

    public Boolean suspendComputer(String computerIdentifier) {
        return bool("SuspendComputer", "ComputerIdentifier", computerIdentifier);
    }

    public Boolean suspendExchangeQueue(String computerIdentifier, String queueIdentity) {
        return bool("SuspendExchangeQueue", "ComputerIdentifier", computerIdentifier, "QueueIdentity", queueIdentity);
    }

    public Boolean suspendGroup(String groupName) {
        return bool("SuspendGroup", "GroupName", groupName);
    }

    public Boolean uninstallApplication(String computerIdentifier, String appIdentifier) {
        return bool("UninstallApplication", "ComputerIdentifier", computerIdentifier, "AppIdentifier", appIdentifier);
    }

    public Boolean unlockADUser(String computerIdentifier, String userPath) {
        return bool("UnlockADUser", "ComputerIdentifier", computerIdentifier, "UserPath", userPath);
    }

    public Boolean updateAgent(String computerIdentifier) {
        return bool("UpdateAgent", "ComputerIdentifier", computerIdentifier);
    }

    public UpdatePasswordParametersResponse updateItGluePassword(SoapObject parameters, String computerIdentifier) {
        // The same nesting of the caller's SoapObject as createItGluePassword.
        return call("UpdateItGluePassword", new Creator(UpdatePasswordParametersResponse::parseFromSoap), "Parameters", parameters, "ComputerIdentifier", computerIdentifier);
    }

    public String validateAccount(String accountName, String accountPassword, String serverUrl) {
        // serverUrl is only a parameter: the request itself goes to this client's address, since
        // ValidateAccount is not routed to the sign-in server.
        return call("ValidateAccount", new NullSafeStringConverter(this), "AccountName", accountName, "AccountPassword", accountPassword, "ServerUrl", serverUrl);
    }

    public Boolean wakeOnLanGroup(String groupName) {
        return bool("WakeOnLanGroup", "GroupName", groupName);
    }

    public Boolean wakeUp(String computerIdentifier) {
        return bool("WakeUp", "ComputerIdentifier", computerIdentifier);
    }

    public WSUSComputerGroups getWsusComputerGroups(String computerIdentifier, String updateIdentifier) {
        return call("GetWsusComputerGroups", new Creator(WSUSComputerGroups::new), "ComputerIdentifier", computerIdentifier, "UpdateIdentifier", updateIdentifier);
    }

    public Boolean approveWsusUpdate(String computerIdentifier, WSUSUpdateApprovalParameters parameters) {
        // Single and multiple approvals are separate operations with separate parameter types.
        return bool("ApproveWsusUpdate", "ComputerIdentifier", computerIdentifier, "Parameters", parameters);
    }

    public Boolean approveWsusUpdates(String computerIdentifier, WSUSUpdatesApprovalParameters parameters) {
        return bool("ApproveWsusUpdates", "ComputerIdentifier", computerIdentifier, "Parameters", parameters);
    }

    /** Turns an operation's result (SoapObject, SoapPrimitive or null) into the caller's type. */
    public interface ResultParser {
        /**
         * Asked by execute and list before parse; false makes execute return null and list skip
         * the child.
         */
        boolean accepts(Object result);

        /**
         * Called only with results that accepts has approved, when reached through execute or
         * list.
         */
        Object parse(Object result);
    }

    /** A parser of results that are SoapObjects. */
    public abstract static class BaseResultParser implements ResultParser {
        /**
         * The typed form that subclasses implement; the Object overload below casts and forwards
         * to it.
         */
        public abstract Object parse(SoapObject result);

        @Override
        public boolean accepts(Object result) {
            // Null and text results are rejected, as instanceof is false for both.
            return result instanceof SoapObject;
        }

        @Override
        public Object parse(Object result) {
            // The cast cannot fail for callers that asked accepts first, as execute and list do.
            return parse((SoapObject) result);
        }
    }

    /** Hands the result's SoapObject on as it is. */
    public static class ObjectResultParser extends BaseResultParser {
        @Override
        public SoapObject parse(SoapObject result) {
            // Returns the element untouched; list uses it to get the raw result, and the
            // SoapObject overload of execute casts its output.
            return result;
        }
    }

    /** Reads a true/false result. */
    public static class BooleanResultParser implements ResultParser {
        @Override
        public boolean accepts(Object result) {
            // Only a text answer; an element or null makes the command's result null.
            return result instanceof SoapPrimitive;
        }

        @Override
        public Boolean parse(Object result) {
            // Boolean.valueOf ignores case but does not trim: TRUE and true give true, while 1,
            // yes or " true" with a leading space give false.
            return Boolean.valueOf(result.toString());
        }
    }
}
