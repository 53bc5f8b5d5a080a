/*
 * Checks the GET reports that CCSave sends on load as the played stages grow, and that
 * g_PlayProgress records how far these reports went. The Java HTTP proxy properties route each
 * request to a loopback server that queues its method and absolute URI. The CCWebConn thread sends
 * the requests, so each check waits on the queue.
 */
package com.game.JewelsStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.game.JewelsStar.Data.CCGlobal;
import com.game.JewelsStar.Data.CCSave;
import com.game.JewelsStar.Function.CCAd;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Reports to the stats server, which a local HTTP proxy stands for.
@RunWith(RobolectricTestRunner.class)
public class ProgressReportTest
{
	private static final String STATS = "GET http://www.stats.example/w/BasCount/";
	private static final String PKG = "com.game.JewelsStar";

	private HttpServer m_cProxy;
	private final BlockingQueue<String> m_cRequests = new LinkedBlockingQueue<String>();

	@Before
	public void startProxy() throws Exception
	{
		// Port 0 takes any free port, which is read back below for the proxy property.
		m_cProxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		m_cProxy.createContext("/", exchange ->
		{
			m_cRequests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			// A 204 with length -1 sends no body; the caller reads only the status code.
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		m_cProxy.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(m_cProxy.getAddress().getPort()));
	}

	@After
	public void stopProxy()
	{
		// Cleared so that later tests in the same JVM do not send through a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		m_cProxy.stop(0);
	}

	// Each start is a new run of the app, in which nothing is loaded yet.
	private static void start()
	{
		CCGlobal.g_IsSave = false;
		Robolectric.buildActivity(MainActivity.class).create();
	}

	private static void savePlayedStages(int Stages)
	{
		CCSave.g_PlayedStageA = Stages;
		CCSave.UpdataData();
	}

	// DragonGem_Ad is sent last, so a report that came before it was sent again.
	private void assertNothingElseSent() throws Exception
	{
		CCSave.DragonGem_Ad();
		assertEquals(STATS + "cust2?pd=" + PKG, m_cRequests.poll(10, TimeUnit.SECONDS));
		// The queue is first in, first out, so an earlier extra report would fail the line above;
		// this wait catches one that arrives after it.
		assertNull(m_cRequests.poll(300, TimeUnit.MILLISECONDS));
	}

	@Test
	public void dragonGemAdSendsOneRequest() throws Exception
	{
		start();
		assertNothingElseSent();
	}

	@Test
	public void eachReportIsSentOnceOnLoad() throws Exception
	{
		start();
		savePlayedStages(150);
		start();
		assertTrue(CCAd.m_IsNetWorkAvailable);
		// At 150 stages no report is sent; the poll after the next load getting adbuild first
		// shows that none was queued.
		assertEquals(0, CCSave.g_PlayProgress);

		savePlayedStages(151);
		start();
		assertEquals(STATS + "adbuild?b=" + PKG + ",120301", m_cRequests.poll(10, TimeUnit.SECONDS));
		assertEquals(1, CCSave.g_PlayProgress);

		savePlayedStages(281);
		start();
		assertEquals(STATS + "cust1?pd=" + PKG, m_cRequests.poll(10, TimeUnit.SECONDS));
		// After one more load g_PlayProgress is 3, and the last check shows that no report was
		// sent twice.
		start();
		assertEquals(3, CCSave.g_PlayProgress);
		assertNothingElseSent();
	}

	@Test
	public void noNetworkSendsNothing() throws Exception
	{
		start();
		savePlayedStages(300);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, CCWebConn.isNetWorkAvailable returns false.
		shadowOf(cm).setActiveNetworkInfo(null);
		start();
		assertFalse(CCAd.m_IsNetWorkAvailable);
		// Even at 300 stages the progress stays 0 when nothing can be sent.
		assertEquals(0, CCSave.g_PlayProgress);
		assertNothingElseSent();
	}
}
