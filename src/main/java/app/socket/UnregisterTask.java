/*
 * Carries out mobile device unregistration as a Runnable. It holds the service and all request
 * values in final fields set at construction. run builds a client from the identifier, account
 * name, token and device token, asks it to unregister the device, and then stops the service.
 */
package app.socket;

import app.remote.ComputerMonitorClient;

import com.prilatix.UnregisterService;

public final class UnregisterTask implements Runnable
{
    public final UnregisterService service;
    public final String identifier;
    public final String accountName;
    public final boolean keepData;
    public final String token;
    public final String deviceToken;

    public UnregisterTask(UnregisterService service, String identifier, String accountName, boolean keepData, String token, String deviceToken)
    {
        this.service = service;
        this.identifier = identifier;
        this.accountName = accountName;
        this.keepData = keepData;
        this.token = token;
        this.deviceToken = deviceToken;
    }

    @Override
    public void run()
    {
        UnregisterService service = this.service;
        // A new client is built on every run, using only the values captured at construction.
        ComputerMonitorClient client = new ComputerMonitorClient(service.getApplicationContext(), new ComputerMonitorClient.ConnectionSettings(identifier, accountName, token, deviceToken));
        // keepData is passed with this request but not to the connection settings. If this call
        // throws, stopSelf below is not reached.
        client.unregisterMobileDevice(identifier, accountName, token, keepData);
        // Runs only after the unregister call returns, so the service stays alive for the whole
        // request.
        service.stopSelf();
    }
}
