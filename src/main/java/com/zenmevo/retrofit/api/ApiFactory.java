/*
 * Hands out Retrofit `APIs` proxies from one shared, lazily built `RestAdapter`, and returns null
 * if building one throws.
 */
package com.zenmevo.retrofit.api;

import retrofit.RestAdapter;

public final class ApiFactory {
    
    private static RestAdapter restAdapter;

    public static APIs createApi(String endPoint) {
    	
    	try{	
	    	// Only the endpoint passed on the first call is used; endpoints passed on later calls
	    	// are ignored.
	    	if (restAdapter == null) {
	            restAdapter = new RestAdapter.Builder()
	                    .setEndpoint(endPoint)
	                    .setLogLevel(RestAdapter.LogLevel.FULL)
	                    .build();
	        }
	    	return restAdapter.create(APIs.class);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return null;
    }

}
