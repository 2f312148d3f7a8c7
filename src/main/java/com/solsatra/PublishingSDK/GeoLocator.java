/*
 * Tracks the device's coarse position from the network location provider and passes each accepted
 * fix to native code through nativeUpdateLocation. Enable checks the coarse-location permission
 * and then schedules Initialize on the main thread. Initialize fetches the LocationManager,
 * registers the shared Listener once behind an atomic flag, and reports the last known fix. A
 * missing provider, a disabled provider or an exception goes through UpdateLocation(null), which
 * sets HAS_ERRORS and sends zeros. Real fixes pass through getLocationToTrack, which holds back a
 * single far jump until a second nearby fix confirms it; all of this state is static and shared
 * with the listener callbacks.
 */
package com.solsatra.PublishingSDK;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

class GeoLocator
{	
	static final int FEATURE_DISABLED = 0;
	static final int DISABLED = 1;
	static final int ENABLED = 2;
	static final int HAS_VALID_COORDINATES = 3;
	static final int HAS_EXPIRED_COORDINATES = 4;
	private static final int HAS_ACCESS_DENIED = 5;
	public static final int HAS_LOCATION_SERVICE_DISABLED = 6;
	public  static final int HAS_ERRORS = 7;

	/**
	 * Holds one of the constants above and is overwritten by Enable, Disable, Initialize, the
	 * listener callbacks and UpdateLocation.
	 */
	private static int state = DISABLED;
	private static LocationManager locationManager = null;
	private static AtomicBoolean listenerRegistered = new AtomicBoolean(false);
	private static Listener listener = new Listener(); 

	/**
	 * The last accepted coordinates; onStatusChanged resends them, and before any fix they are
	 * zeros.
	 */
	private static double UserLocationLatitude = 0.0;
	private static double UserLocationLongitude = 0.0;
	private static float UserLocationAccuracy = 0.0f;
	private static Location LastLocation = null;
	private static Location LastDroppedLocation = null;
	/**
	 * Compared against kilometres, since getLocationToTrack divides distanceTo metres by 1000, so
	 * 30.0 means 30 km.
	 */
	private static double DistanceThreshold = 30.0;

    //GeoLocator methods
	static void Enable()
	{	
	    if (!isLocationPermissionEnabled())
	    {
	        // UpdateLocation(null) sets HAS_ERRORS, so HAS_ACCESS_DENIED must be assigned after it
	        // for the denied state to remain.
	        UpdateLocation(null);
	        state = HAS_ACCESS_DENIED;
	    }
	    else
	    {
	        state = ENABLED;
	        // Initialize runs later on the main thread, so the state reads ENABLED until it
	        // finishes.
	        Utils.RunOnMainThreadAsync(new Runnable()
            {
                public void run()
                {
                    Initialize();
                }
            });
	    }
	}
		
	static void Disable()
	{
		unregisterListener();
		state = DISABLED;
	}
	
	static int GetState()
	{
		return state;
	}
	
	static void Initialize()
	{
		try
		{
			locationManager = (LocationManager)Utils.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
			// Without a "network" provider nothing is registered and native code receives zeros.
			if(locationManager == null || !locationManager.getAllProviders().contains("network"))
			{
			    UpdateLocation(null);
			    return;
			}
			registerListener();	
			if(locationManager.isProviderEnabled("network"))
			{
				// Set before UpdateLocation, because a null last known fix turns the state back
				// into HAS_ERRORS.
				state = HAS_VALID_COORDINATES;
				UpdateLocation(locationManager.getLastKnownLocation("network"));
			}
			else
			{
			    UpdateLocation(null);
			}
		}
		catch (Exception e) 
		{
		    UpdateLocation(null);
		}
	}	
	
	static void registerListener()
	{
		try
		{
			// compareAndSet lets only the first caller register, so repeated Initialize calls do
			// not add the listener twice.
			if(listenerRegistered.compareAndSet(false, true))
			{
				// Asks for updates at least 300000 ms (5 minutes) apart, with no minimum distance.
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 300000 , 0, listener);
			}
		}
		catch (Exception e)
		{	
			UpdateLocation(null);
			// The flag is cleared on failure so a later registerListener call can try again.
			listenerRegistered.set(false);
		}
	}
	
	static void unregisterListener()
	{
		try
		{
			// The flag is true only after a successful registration, which needs locationManager
			// to be set.
			if(listenerRegistered.compareAndSet(true, false))
			{
				locationManager.removeUpdates(listener);
			}
		}
		catch (Exception e)
		{	
			
		}
	}
	
	private static class Listener implements LocationListener 
	{
		public void onProviderEnabled(String provider) 
		{
			state = HAS_VALID_COORDINATES;
			UpdateLocation(locationManager.getLastKnownLocation("network"));	
		}		
	
		public void onProviderDisabled(String provider) 
		{
			UpdateLocation(null);
			// Assigned after UpdateLocation(null), which would otherwise leave HAS_ERRORS.
			state =	HAS_LOCATION_SERVICE_DISABLED;		
		}
	
		public void onStatusChanged(String provider, int status, Bundle extras) 
		{
			if(status == LocationProvider.OUT_OF_SERVICE || status == LocationProvider.TEMPORARILY_UNAVAILABLE)
			    UpdateLocation(null);
		    else
			{
				state = HAS_VALID_COORDINATES;
				try
		        {
					// Any other status resends the cached coordinates rather than a fresh fix.
					nativeUpdateLocation(UserLocationLatitude, UserLocationLongitude, UserLocationAccuracy);				
		        }
		        catch (Exception e) {}
			}	
		}
		
		public void onLocationChanged(Location location) 
		{	
			state = HAS_VALID_COORDINATES;
			UpdateLocation(location);
		}
	}
	
    static void UpdateLocation(Location location)
	{
    	if(location == null)
    	{
    		state = HAS_ERRORS;
    		try
            {
    			nativeUpdateLocation(0.0, 0.0, 0.0f);
            }
            catch (Exception e) {}
    	}
    	else
    	{
    		// This may return the previous accepted fix instead of the new one.
    		location = getLocationToTrack(location);
	    	UserLocationLatitude = location.getLatitude();
		    UserLocationLongitude = location.getLongitude();
		    UserLocationAccuracy = location.getAccuracy();
		  
		    try
            {
		        nativeUpdateLocation(UserLocationLatitude, UserLocationLongitude, UserLocationAccuracy);	            
            }
            catch (Exception e) {}
    	}	     	
	}
	
	private static Location getLocationToTrack(Location newLocation) 
	{
		try
		{
			if (LastLocation != null)
			{
				// Example: a fix 45,000 m from LastLocation gives 45 km, which is above 30, so it
				// becomes LastDroppedLocation and the old fix is returned. If the next fix lies
				// within 30 km of that dropped fix, it is accepted.
				float distanceFromLast = (newLocation.distanceTo(LastLocation) / 1000);
				if (distanceFromLast <= DistanceThreshold) 
				{
					//location INSIDE 
					LastLocation = newLocation;
					LastDroppedLocation = null;
				}
				else 
				{ 
					// location OUTSIDE
					if (LastDroppedLocation != null) 
					{
						float distanceFromDropped = (newLocation.distanceTo(LastDroppedLocation) / 1000);
						
						if (distanceFromDropped <= DistanceThreshold) 
						{       
							// NEW location INSIDE after an OUSTSIDE MEASURE, keep tracking 
							LastLocation = newLocation;
							LastDroppedLocation = null;
						} 
						else 
						{
							// NEW location again OUTSIDE, keep OLDtracking and stack dropped location
							LastDroppedLocation = newLocation;
							// Returning LastLocation keeps native code on the old coordinates
							// while the outlier is held back.
							newLocation = LastLocation;
						}
					}
					else 
					{ 
						// TRACK 1st LOCATION OUTSIDE.
						LastDroppedLocation = newLocation;
						newLocation = LastLocation;
					}
				}
			} 
			else 
			{ 
				// TRACK 1st LOCATION NOT OUTSIDE.
				LastLocation = newLocation;
			}
		}
		catch (Exception e) 
		{
			
		}
		// If an exception occurs, the new fix is returned unchanged.
		return newLocation;
	}
	
	static boolean isLocationPermissionEnabled()
    {
        return Utils.isPermissionEnabled("android.permission.ACCESS_COARSE_LOCATION");
    }
    
    //NATIVE GeoLocator methods
    public static native void nativeUpdateLocation(double latitude, double longitude, float accuracy);

}
