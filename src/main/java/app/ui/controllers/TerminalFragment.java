/*
 * Shows an SSH terminal in a WebView running a bundled terminal.html page. Output from the
 * controller arrives through onLoaded as base64 chunks. These are decoded and passed to the page's
 * terminalReceived function as byte arrays. Chunks that arrive before the page finishes loading
 * are buffered and flushed in onPageFinished. An error and a closed connection are each written
 * once as text. Commands typed in the page come back through the JSInterface bridge to the
 * controller's executeCommand.
 */
package app.ui.controllers;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilatix.R;
import com.prilatix.data.types.sshterminal.TerminalStatus;
import com.prilatix.ui.load.ComputerStatusLoaderData;
import com.prilatix.ui.load.LoaderData;

import org.json.JSONObject;

import app.lock.ControllerFragment;
import app.loaders.BaseController;
import app.loaders.LoadListener;
import app.ssh.SshTerminalFragment;
import app.text.StringUtils;
import app.util3.ResourceUtils;

import java.util.ArrayList;

public final class TerminalFragment extends BaseFragment implements LoadListener<ComputerStatusLoaderData>
{
   private WebView webView;
   private SshTerminalFragment sender;
   /**
    * Set by onPageFinished for terminal.html. Until then, writeChunks buffers its input.
    */
   private boolean pageLoaded = false;
   /**
    * Set when the page loads with nothing buffered. It keeps the initializing message visible
    * until the first meaningful status.
    */
   private boolean pendingClear = false;
   /**
    * errorShown and closedShown make each message appear once per fragment instance.
    */
   private boolean errorShown = false;
   private boolean closedShown = false;

   private View loadingView;

   @Override
   protected View buildView(ControllerFragment ac, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      return inflater.inflate(R.layout.html_view, null);
   }

   /**
    * Chunks received before the page loaded, flushed in arrival order.
    */
   private ArrayList<TerminalStatus.TerminalDataChunk> pendingChunks = new ArrayList<>();

   /**
    * Exposed to the page as JSInterface. Each postMessage string is sent as a command once
    * bindData has set sender.
    */
   public final class JsBridge{
      @JavascriptInterface
      public void postMessage(String message)
      {
         if (sender != null)
         {
            sender.executeCommand(message);
         }
      }
   }

   @Override
   protected void bindData(View view, ControllerFragment ac, BaseController data)
   {
      sender = (SshTerminalFragment) data;
      loadingView = view.findViewById(R.id.loading);
      loadingView.setVisibility(View.VISIBLE);

      webView = (WebView) view.findViewById(R.id.webView);
      webView.getSettings().setBuiltInZoomControls(true);
      webView.getSettings().setCacheMode(2); // WebSettings.LOAD_NO_CACHE
      webView.getSettings().setLoadWithOverviewMode(true);
      webView.setScrollBarStyle(33554432); // View.SCROLLBARS_OUTSIDE_OVERLAY
      String initHtml = "<b>" + ResourceUtils.getString(view.getContext(), R.string.terminal_initializing) + "</b>";
      // A placeholder shown until the terminal page loaded below replaces it.
      webView.loadData(initHtml, "text/html", null);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      webView.getSettings().setTextZoom(100);
      webView.setWebViewClient(webViewClient);

      if (webView != null)
      {
         // Reset before loading so output is buffered until this page reports finished.
         pageLoaded = false;
         webView.loadUrl("file:///android_asset/terminal.html");
      }

      webView.addJavascriptInterface(new JsBridge(), "JSInterface");
      
      sender.setLoadListener(this);
   }

   private WebViewClient webViewClient = new WebViewClient()
   {
      @Override
      public void onPageFinished(WebView view, String url)
      {
         // Other URLs, such as the placeholder page, are ignored here.
         if (url.equalsIgnoreCase("file:///android_asset/terminal.html"))
         {
            pageLoaded = true;
            loadingView.setVisibility(View.GONE);
            // Buffered output is written now. With none buffered, the initializing message is
            // written into the page and pendingClear is set, so the message is wiped on the first
            // real status.
            if (pendingChunks.size() > 0)
            {
               writeChunks(pendingChunks);
               pendingChunks.clear();
            }
            else
            {
               pendingClear = true;
               writeError(ResourceUtils.getString(loadingView.getContext(), R.string.terminal_initializing));
            }
         }
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url)
      {
         view.loadUrl(url);
         return false;
      }
   };

   @Override
   public void onLoaded(LoaderData loaded)
   {
      ComputerStatusLoaderData status = (ComputerStatusLoaderData) loaded;
      
      // Example: a status with ShellId set and two data chunks makes pendingClear false, so the
      // terminal is cleared and the chunks are then written below. Without a shell id, or with no
      // error, close or data, this call returns early.
      if (pendingClear)
      {
         // Keep the initializing message until the shell reports an error, a close or some output
         pendingClear = !(status != null && status.getStatus() != null && !StringUtils.isEmpty(status.getStatus().ShellId)
            && (status.getStatus().IsError || status.getStatus().IsClosed || !StringUtils.isEmptyList(status.getStatus().Data)));
         
         if (pendingClear)
         {
            return;
         }
         webView.loadUrl("javascript:clearTerminal()");
      }
      
      if (status == null || status.getStatus() == null)
      {
         return;
      }
      
      // An empty error message falls back to a fixed text. Only the first error is written.
      if (status.getStatus().IsError)
      {
         String errorMessage = status.getStatus().ErrorMessage;
         if (StringUtils.isEmpty(errorMessage))
         {
            errorMessage = "Unknown error occurred.";
         }
         
         if (!errorShown)
         {
            errorShown = true;
            writeError(errorMessage);
         }
      }
      else if (status.getStatus().IsClosed)
      {
         if (!closedShown)
         {
            closedShown = true;
            writeError("Server closed the connection.");
         }
      }
      else
      {
         // Normal output. A null Data list is ignored by writeChunks.
         writeChunks(status.getStatus().Data);
      }
   }

   public void writeError(String text)
   {
      if (StringUtils.isEmpty(text))
      {
         return;
      }
      // Uses the same setStringOutput false/true pair around the write as writeChunks. The text is
      // JSON-quoted so quotes and newlines stay valid JavaScript.
      webView.loadUrl("javascript:setStringOutput(\"false\")");
      webView.loadUrl("javascript:terminalReceived(" + JSONObject.quote(text) + ")");
      webView.loadUrl("javascript:setStringOutput(\"true\")");
   }

   public void writeChunks(ArrayList<TerminalStatus.TerminalDataChunk> chunks)
   {
      if (chunks == null)
      {
         return;
      }
      
      // Before the page is loaded, chunks are kept here and written later by onPageFinished.
      if (!pageLoaded)
      {
         pendingChunks.addAll(chunks);
         return;
      }
      webView.loadUrl("javascript:setStringOutput(\"false\")");
      StringBuilder sb = new StringBuilder();
      for (TerminalStatus.TerminalDataChunk data : chunks)
      {
         // Base64 flag 0 is DEFAULT. Chunks that decode to nothing are skipped.
         byte[] decoded = Base64.decode(data.Data, 0);
         if (decoded == null || decoded.length == 0)
         {
            continue;
         }
         // One builder is reused, and each chunk becomes its own terminalReceived call.
         sb.setLength(0);
         sb.append("javascript:terminalReceived([");
         // Java bytes are signed. For example, bytes 0x68 and 0xC3 become
         // terminalReceived([104,-61]).
         sb.append((int) decoded[0]);
         for (int i = 1; i < decoded.length; i++)
         {
            sb.append(",");
            sb.append((int) decoded[i]);
         }
         sb.append("])");
         webView.loadUrl(sb.toString());
      }
      webView.loadUrl("javascript:setStringOutput(\"true\")");
   }
}
