package c2;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import service.PlatformService;

/**
 * Stand-in for the Android platform service: tells whether the device has a network, here
 * whether a network interface other than loopback is up.
 */
public class AndroidPlatformService implements PlatformService {
	public boolean isNetworkAvailable() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				NetworkInterface networkInterface = interfaces.nextElement();
				if (networkInterface.isUp() && !networkInterface.isLoopback()) {
					return true;
				}
			}
		} catch (SocketException e) {
			return false;
		}
		return false;
	}
}
