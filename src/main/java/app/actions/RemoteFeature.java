/*
 * Lists every row the system details screen can show, each with the screen class it opens and
 * resource ids for its label, description and icon. Callers read these through plain getters; the
 * enum does no lookup itself, so turning ids into text and opening featureClass are left to the
 * screen. Eight constants carry a null class and only display a value, so a caller that opens a
 * row has to handle null.
 */
package app.actions;

import com.prilatix.R;

import app.loaders.BaseController;

/**
 * A row of the system details screen. featureClass is the screen that the row opens (null for a
 * row that only shows a value); SystemDetailsFragment keys some rows by ordinal, so the order of
 * the constants is fixed.
 */
public enum RemoteFeature {
    /**
     * CPU has ordinal 0 and UCB_SUPPORTED, the last constant, has ordinal 64. NOTES sits at 40, so
     * inserting a constant above NOTES would move NOTES to 41 and shift every later row as well.
     * Existing ordinals stay the same only when new constants are appended after UCB_SUPPORTED.
     */
    CPU(app.detail.CpuHistoryScreen.class, R.string.feature_cpu, R.string.feature_cpu_description, R.drawable.microchip),
    MEMORY(app.detail.MemoryHistoryController.class, R.string.feature_memory, R.string.feature_memory_description, R.drawable.memory),
    HDD(app.detail.HardDrivesFragment.class, R.string.feature_hdd, R.string.feature_hdd_description, R.drawable.hdd),
    HWI(app.hardware.HardwareDetails.class, R.string.feature_hwi, R.string.feature_hwi_description, R.drawable.sensor),
    PINGR(app.ping.PingResponsesFragment.class, R.string.feature_pingr, R.string.feature_pingr_description, R.drawable.heart_rate),
    NET(app.network.ui.NetworkInterfacesFragment.class, R.string.feature_net, R.string.feature_net_description, R.drawable.ethernet),
    /**
     * PORTS shares the network_wired icon with IP, LASTIP and LOCAL_IP, so the icon alone does not
     * mark a row as one that opens a screen.
     */
    PORTS(app.detail.PortsFragment.class, R.string.feature_ports, R.string.feature_ports_description, R.drawable.network_wired),
    PRINTERS(app.printer.PrinterListFragment.class, R.string.feature_printers, R.string.feature_printers_description, R.drawable.print),
    SERV(app.detail.ServicesFragment.class, R.string.feature_serv, R.string.feature_serv_description, R.drawable.cogs),
    PROC(app.detail.ProcessesFragment.class, R.string.feature_proc, R.string.feature_proc_description, R.drawable.tachometer_alt),
    TASK(app.scheduledtasks.ScheduledTaskFragment.class, R.string.feature_task, R.string.feature_task_description, R.drawable.clock),
    PERFCOUNT(app.detail.PerformanceCountersFragment.class, R.string.feature_perfcount, R.string.feature_perfcount_description, R.drawable.speedometer),
    USR(app.detail.UsersController.class, R.string.feature_usr, R.string.feature_usr_description, R.drawable.users),
    SCREEN(app.screen.ScreenListFragment.class, R.string.feature_screen, R.string.feature_screen_description, R.drawable.screens),
    WEBCAM(app.detail.WebcamScreen.class, R.string.feature_webcam, R.string.feature_webcam_description, R.drawable.camera),
    EVENT(app.eventlog.ui.EventLogListFragment.class, R.string.feature_event, R.string.feature_event_description, R.drawable.list_alt),
    WINUP(app.windows.WindowsUpdateSelect.class, R.string.feature_winup, R.string.feature_winup_description, R.drawable.download),
    ANTIVIRUS(app.detail.AntivirusFragment.class, R.string.feature_antivirus, R.string.feature_antivirus_description, R.drawable.shield_check),
    SECURITY(app.detail.SecurityFragment.class, R.string.feature_security, R.string.feature_security_description, R.drawable.shield),
    CERTIFICATES(app.detail.SslCertificatesFragment.class, R.string.feature_certificates, R.string.feature_certificates_description, R.drawable.lock_alt),
    WEBSITES(app.website.WebsiteList.class, R.string.feature_websites, R.string.feature_websites_description, R.drawable.globe_americas),
    /**
     * CMD and PS open the same terminal class, so the class alone cannot tell which of the two
     * rows was chosen.
     */
    CMD(app.detail.TerminalFragment2.class, R.string.feature_cmd, R.string.feature_cmd_description, R.drawable.code),
    FILES(app.files.FolderBrowserFragment.class, R.string.feature_files, R.string.feature_files_description, R.drawable.folder),
    SSH(app.ssh.SshTerminalFragment.class, R.string.feature_ssh, R.string.feature_ssh_description, R.drawable.code),
    IIS(app.iis.IisDetailsFragment.class, R.string.feature_iis, R.string.feature_iis_description, R.drawable.server),
    AD(ad.ui.ForestFragment.class, R.string.feature_ad, R.string.feature_ad_description, R.drawable.sitemap),
    EXCHANGE(exchange.ui.ExchangeFragment.class, R.string.feature_exchange, R.string.feature_exchange_description, R.drawable.mailbox),
    /**
     * HYPERV, VMWARE and XEN share the hosts icon but open different screens.
     */
    HYPERV(app.vm.VmListFragment.class, R.string.feature_hyperv, R.string.feature_hyperv_description, R.drawable.hosts),
    VMWARE(app.vmware2.VmwareTopologyFragment.class, R.string.feature_vmware, R.string.feature_vmware_description, R.drawable.hosts),
    SQLSERVER(ixmemex.SqlServerDetails.class, R.string.feature_sqlserver, R.string.feature_sqlserver_description, R.drawable.database),
    XEN(app.xen.HostsMenuScreen.class, R.string.feature_xen, R.string.feature_xen_description, R.drawable.hosts),
    AMAZON(amazon.AmazonRegionsFragment.class, R.string.feature_amazon, R.string.feature_amazon_description, R.drawable.aws),
    AZURE(azure2.AzureSubscriptionsFragment.class, R.string.feature_azure, R.string.feature_azure_description, R.drawable.azure96),
    /**
     * SNMP_SERVER and SNMP_DETAILS open two different classes of the snmp package and share the
     * router icon.
     */
    SNMP_SERVER(snmp.SnmpAgentsFragment.class, R.string.feature_snmp_server, R.string.feature_snmp_server_description, R.drawable.router),
    WINBACKUP(app.windows.BackupOverview.class, R.string.feature_winbackup, R.string.feature_winbackup_description, R.drawable.archive),
    SCOM(app.scom.SCOMOverviewFragment.class, R.string.feature_scom, R.string.feature_scom_description, R.drawable.monitor_heart_rate),
    ERA(client.ui.EraOverviewFragment.class, R.string.feature_era, R.string.feature_era_description, R.drawable.shield_halved),
    STORAGECRAFT(license.StorageCraftOverviewFragment.class, R.string.feature_storagecraft, R.string.feature_storagecraft_description, R.drawable.storagecraft_allbackupjobs64),
    WSUS(wsus.WsusOverviewList.class, R.string.feature_wsus, R.string.feature_wsus_description, R.drawable.sync),
    PS(app.detail.TerminalFragment2.class, R.string.feature_ps, R.string.feature_ps_description, R.drawable.code),
    NOTES(app.detail.NotesScreen.class, R.string.feature_notes, R.string.feature_notes_description, R.drawable.edit_vector),
    /**
     * Every constant from CPU to NOTES names a screen. IP is the first row without one: IP,
     * EXTERNALIP, LASTIP, LASTEXTERNALIP and LOCAL_IP here, plus LORSARIO,
     * REMOTE_DESKTOP_UNAVAILABLE and MANAGEMENT_TYPE below, all pass null as featureClass.
     */
    IP(null, R.string.feature_ip, R.string.feature_ip_description, R.drawable.network_wired),
    EXTERNALIP(null, R.string.feature_externalip, R.string.feature_externalip_description, R.drawable.globe_americas),
    LASTIP(null, R.string.feature_lastip, R.string.feature_lastip_description, R.drawable.network_wired),
    LASTEXTERNALIP(null, R.string.feature_lastexternalip, R.string.feature_lastexternalip_description, R.drawable.globe_americas),
    LOCAL_IP(null, R.string.feature_local_ip, R.string.feature_local_ip_description, R.drawable.network_wired),
    /**
     * PING opens a different screen from PINGR, although both use the heart_rate icon.
     */
    PING(app.ping.PingHistoryChartFragment.class, R.string.feature_ping, R.string.feature_ping_description, R.drawable.heart_rate),
    SNMP_DETAILS(snmp.SnmpAgentFragment.class, R.string.feature_snmp_details, R.string.feature_snmp_details_description, R.drawable.router),
    ASSETS(app.detail.AssetInfoFragment.class, R.string.feature_assets, R.string.feature_assets_description, R.drawable.clipboard_list),
    LORSARIO(null, R.string.feature_lorsario, R.string.feature_lorsario_description, R.drawable.file_alt),
    /**
     * MANAGEINSTALLEDAPP and VIEWINSTALLEDAPP open the same controller class with different
     * labels, so that controller cannot learn from its own class which of the two rows opened it.
     */
    MANAGEINSTALLEDAPP(app.detail.InstalledAppsController.class, R.string.feature_manageinstalledapp, R.string.feature_manageinstalledapp_description, R.drawable.box_open),
    VIEWINSTALLEDAPP(app.detail.InstalledAppsController.class, R.string.feature_viewinstalledapp, R.string.feature_viewinstalledapp_description, R.drawable.box_open),
    REMOTE_DESKTOP(app.detail.RemoteDesktopAgentsFragment.class, R.string.feature_remote_desktop, R.string.feature_remote_desktop_description, R.drawable.remote_control),
    /**
     * Has the same icon as REMOTE_DESKTOP but a null class, so this row shows text and opens
     * nothing.
     */
    REMOTE_DESKTOP_UNAVAILABLE(null, R.string.feature_remote_desktop_unavailable, R.string.feature_remote_desktop_unavailable_description, R.drawable.remote_control),
    POLICIES(app.detail.PoliciesController.class, R.string.feature_policies, R.string.feature_policies_description, R.drawable.file_search),
    CUSTOM_FIELDS(customfield.CustomFieldsController.class, R.string.feature_custom_fields, R.string.feature_custom_fields_description, R.drawable.table),
    TAGS(app.tags.SystemTagsFragment.class, R.string.feature_tags, R.string.feature_tags_description, R.drawable.tags),
    MANAGEMENT_TYPE(null, R.string.feature_management_type, R.string.feature_management_type_description, R.drawable.wrench),
    SCRIPTS(app.automation.AdHocScriptCategoriesFragment.class, R.string.feature_scripts, R.string.feature_scripts_description, R.drawable.file_code),
    WORKFLOWS(app.workflow.ManualWorkflowsFragment.class, R.string.feature_workflows, R.string.feature_workflows_description, R.drawable.project_diagram),
    DIAGNOSTIC_LOGGING(app.diagnostics.DiagnosticLoggingController.class, R.string.feature_diagnostic_logging, R.string.feature_diagnostic_logging_description, R.drawable.file_search),
    USR_CHAT(chat.ChatListFragment.class, R.string.feature_usr_chat, R.string.feature_usr_chat_description, R.drawable.comment),
    OS_PATCH(app.adhoc2.PatchManagementController.class, R.string.feature_os_patch, R.string.feature_os_patch_description, R.drawable.shield_check),
    ADHOC_INSTALL(app.adhoc2.AdHocInstallFragment.class, R.string.feature_adhoc_install, R.string.feature_adhoc_install_description, R.drawable.cart_arrow_down),
    UCB_SUPPORTED(cloudbackup.ui.SystemTasksFragment.class, R.string.feature_ucb_supported, R.string.feature_ucb_supported_description, R.drawable.cloud_backup);

    /**
     * The field is typed to BaseController subclasses but is filled through an unchecked cast from
     * Class<?>, so the bound is not enforced at run time. A null class is stored as it is.
     */
    private final Class<? extends BaseController<?, ?, ?>> featureClass;
    private final int labelResId;
    private final int descriptionResId;
    private final int iconResId;

    /**
     * Taking Class<?> lets each constant pass any class literal or null. The unchecked cast in the
     * body then converts the value once for all constants.
     */
    @SuppressWarnings("unchecked")
    RemoteFeature(Class<?> featureClass, int labelResId, int descriptionResId, int iconResId) {
        this.featureClass = (Class<? extends BaseController<?, ?, ?>>) featureClass;
        this.labelResId = labelResId;
        this.descriptionResId = descriptionResId;
        this.iconResId = iconResId;
    }

    /**
     * Returns null for the eight value-only rows and the screen class otherwise; CMD and PS share
     * one class, as do the two installed-app rows.
     */
    public Class<? extends BaseController<?, ?, ?>> getFeatureClass() {
        return featureClass;
    }

    /**
     * The getters return raw resource ids, so the caller resolves them with getString or a
     * drawable lookup.
     */
    public int getLabelResId() {
        return labelResId;
    }

    /**
     * Each constant has its own description string, named after its label key with a _description
     * suffix.
     */
    public int getDescriptionResId() {
        return descriptionResId;
    }

    /**
     * Icons repeat across constants (hosts, code, network_wired, heart_rate, box_open and others),
     * so an icon id does not identify a row.
     */
    public int getIconResId() {
        return iconResId;
    }
}
