/*
 * Keeps one lazily built Hibernate SessionFactory in static state, configured from the classpath
 * resource /sdpara.cfg.xml, plus a thread-local slot for the session each thread last opened.
 * HibDao calls currentParaSession before each unit of work and closeSession after it; reConnect
 * sets reconn on connection-type errors so the next session request rebuilds the factory. Building
 * the factory also copies driver, URL, user and password into public fields that JDBCDao reads to
 * open its own connection.
 */
package com.zalvalia.dao;

import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

public class HibSessionFactory {
	
	private static  ThreadLocal<Session> tl_session=new ThreadLocal<Session>();
	private static Configuration cfgpara=new Configuration();
	private static SessionFactory sfpara=null;
	public static int reconn = 0;
 
	public static String url;
	public static String username;
	public static String password;
	public static String driver;

    public static Session currentParaSession(){
    	
    	Session session=null;
		cparaSF();
		// Opens a new session on every call, replacing any session already in this thread's slot
		// without closing it.
		session=sfpara.openSession();
		tl_session.set(session);
    	reconn = 0;
    	return session;
    }
    
    public static  SessionFactory cparaSF()
    {
    	
		if (sfpara==null)
		{
			String CONFIG_FILE_SDPARA="/sdpara.cfg.xml";
			try{
				sfpara=null;
				tl_session=new ThreadLocal<Session>();
				cfgpara=new Configuration();
				cfgpara.configure(CONFIG_FILE_SDPARA);
				sfpara=cfgpara.buildSessionFactory();
				Properties pro = cfgpara.getProperties();
				
				driver = pro.getProperty("connection.driver_class");				
				url = pro.getProperty("connection.url");
			
				username = pro.getProperty("connection.username");
				password = pro.getProperty("connection.password");
				reconn = 0;
			}catch(Exception e){
				e.printStackTrace();
			}    		
		}	
		else if(reconn>0){
			sfpara.close();
			sfpara=null;
			tl_session=new ThreadLocal<Session>();
			cfgpara=new Configuration();			
			cparaSF();
		}
		return sfpara;
    }
    
	public static void reConnect(String cause){
		String[] causes ={"connection","jdbc commit failed","error establishing socket"};
		cause = String.valueOf(cause).toLowerCase();
		for(int i=0;i<causes.length;i++){
			// Substring match on the lower-cased text, so "JDBC commit failed: timeout" matches.
			if(cause.indexOf(causes[i])>=0 ){
				reconn = 1;
				JDBCDao.setConnNull();
				break;
			}
		}
		
		System.out.println(cause);
		
	}
	
	public static void closeSession() throws HibernateException {
        Session session =tl_session.get();
        tl_session.set(null);
        if(session!=null){
        	session.close();
        	session=null;
        }
    }
}
