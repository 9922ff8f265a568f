/*
 * Hibernate data-access helpers in which every method is its own unit of work: get a fresh session
 * from HibSessionFactory.currentParaSession, begin a transaction, do the work, commit, and close
 * the thread's session in finally through closeSession. On an exception from the work, the message
 * of its cause (or its own message) goes to HibSessionFactory.reConnect, which may flag the
 * factory for rebuilding on the next session request, and the transaction is rolled back if it had
 * started. Such exceptions are reported as false from write methods and null from read methods;
 * the session is obtained before the try, so a failure there propagates to the caller.
 */
package com.zalvalia.dao;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class HibDao {    

	/**
	 * Inserts or updates one mapped entity; returns true only if the commit succeeded.
	 */
	public final boolean saveOrUpdate(Object obj) { 
        boolean result=true;
        Session session = HibSessionFactory.currentParaSession(); 
        Transaction ts = null;        
        try { 
        	ts = session.beginTransaction();        
        	session.saveOrUpdate(obj);
        	ts.commit();
        } catch (Exception e) {
 
        	// reConnect searches this text for connection-related phrases; a null message arrives
        	// there as the text "null" and matches none.
        	String note = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
        	HibSessionFactory.reConnect(note);
        	// ts is null when beginTransaction itself failed, so there is nothing to roll back.
        	if(ts!=null)
        		ts.rollback();
        	e.printStackTrace();  
        	result = false;
        }finally{
        	// Runs on success and failure alike, closing the session this thread registered in
        	// currentParaSession.
        	HibSessionFactory.closeSession();
        } 
        return result;
	}
	
	/**
	 * All entities are saved in one transaction: if the third of five fails, the first two are
	 * rolled back too. A null array fails inside the try and returns false.
	 */
	public final boolean saveOrUpdate(Object[] obj) { 
        boolean result=true;
        Session session = HibSessionFactory.currentParaSession(); 
        Transaction ts = null;        
        try { 
        	ts = session.beginTransaction();  
        	for (int i=0;i< obj.length;i++)       
        		session.saveOrUpdate(obj[i]);
        	ts.commit();
        } catch (Exception e) {
        	String note = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
        	HibSessionFactory.reConnect(note);
        	if(ts!=null)
        		ts.rollback();
        	e.printStackTrace();  
        	result = false;
        }finally{
        	HibSessionFactory.closeSession();
        } 
        return result;
	}
	
	/**
	 * Runs one HQL update or delete statement; the affected-row count is discarded, so true means
	 * only that it executed and committed, even if no row matched.
	 */
	public final boolean updateByHql(String hql) {	
		boolean result=true;
        Session session = HibSessionFactory.currentParaSession(); 
        Transaction ts = null;        
        try { 
        	ts = session.beginTransaction();  
        	Query query = session.createQuery(hql);            
   	    	query.executeUpdate();
   	    	
        	ts.commit();
        } catch (Exception e) {
        	String note = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
        	HibSessionFactory.reConnect(note);
        	if(ts!=null)
        		ts.rollback();
        	e.printStackTrace();  
        	result = false;
        }finally{
        	HibSessionFactory.closeSession();
        } 
        return result;

    } 
	
	/**
	 * Executes the statements in array order inside one transaction, so later statements see
	 * earlier changes and any failure undoes them all.
	 */
	public final boolean updateByHql(String hql[]) {	
		boolean result=true;
        Session session = HibSessionFactory.currentParaSession(); 
        Transaction ts = null;        
        try { 
        	ts = session.beginTransaction();  
        	for (int i=0;i<hql.length;i++){
        		Query query = session.createQuery(hql[i]);            
        		query.executeUpdate();
        	}
        	           
   	    	
        	ts.commit();
        } catch (Exception e) {
        	String note = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
        	HibSessionFactory.reConnect(note);
        	if(ts!=null)
        		ts.rollback();
        	e.printStackTrace();  
        	result = false;
        }finally{
        	HibSessionFactory.closeSession();
        } 
        return result;

    } 
	
	/**
	 * Returns the query's rows, or null on failure; a query with no rows gives an empty list, so
	 * the two cases can be told apart.
	 */
	public final List loadAll(String hql) { 		
		
		List list = null;
        Session session = HibSessionFactory.currentParaSession();
        Transaction ts = null;
        try { 
        	ts = session.beginTransaction();
        	Query query=session.createQuery(hql);
        	list = query.list();        	      
        	ts.commit(); 
        } catch (Exception e) {
        	String note = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
        	HibSessionFactory.reConnect(note);
        	if(ts!=null)
        		ts.rollback();
        	e.printStackTrace();  
        }  finally{
        	HibSessionFactory.closeSession();
        } 
        return list;
        
	} 

	/**
	 * session.get returns null when no row has that id, so null here means either not found or a
	 * failed lookup.
	 */
	public final Object loadById(Class cls,Serializable id){
		Object obj = null;
		Session session = HibSessionFactory.currentParaSession();
		Transaction ts = null;
		try{
			ts = session.beginTransaction();
			obj = session.get(cls, id);
			ts.commit();
		}catch(Exception e){
			String note = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
			HibSessionFactory.reConnect(note);
			if(ts!=null)
				ts.rollback();
			e.printStackTrace();
		}finally{
			HibSessionFactory.closeSession();
		}
		return obj;		
	}
	
	/**
	 * Loads the entity first and deletes that instance, with lookup and delete sharing the
	 * transaction.
	 */
	public final boolean delete(Class cls,Serializable id){
		boolean result = true;
		Session session = HibSessionFactory.currentParaSession();
		Transaction ts = null;
		Object obj = null;
		try{
			ts = session.beginTransaction();
			obj = session.get(cls, id);
			session.delete(obj);
			ts.commit();
		}catch(Exception e){
			String note = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
			HibSessionFactory.reConnect(note);
			if(ts!=null)
				ts.rollback();
			e.printStackTrace();
			result = false;
		}finally{
			HibSessionFactory.closeSession();
		}
		return result;	
	}
	
	/**
	 * Deletes each id of one class in a single transaction; any failure rolls back every delete.
	 */
	public final boolean delete(Class cls,Serializable[] id){
		boolean result = true;
		Session session = HibSessionFactory.currentParaSession();
		Transaction ts = null;
		Object obj = null;
		try{
			ts = session.beginTransaction();
			for(int i=0; i<id.length;i++){
				obj = session.get(cls, id[i]);
				session.delete(obj);
			}
			
			ts.commit();
		}catch(Exception e){
			String note = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
			HibSessionFactory.reConnect(note);
			if(ts!=null)
				ts.rollback();
			e.printStackTrace();
			result = false;
		}finally{
			HibSessionFactory.closeSession();
		}
		return result;		
	}
	
	/**
	 * Tries every id against every class as a cross product: 2 classes and 3 ids mean 6 lookups.
	 * Ids with no row for a class are skipped rather than treated as errors.
	 */
	public final boolean delete(Class[] cls,Serializable[] id){
		boolean result = true;
		Session session = HibSessionFactory.currentParaSession();
		Transaction ts = null;
		Object obj = null;
		try{
			ts = session.beginTransaction();
			for(int i=0; i<cls.length;i++){
				for(int j=0;j<id.length;j++){
					obj = session.get(cls[i], id[j]);
					if(obj!=null){
						session.delete(obj);
					}
				}
				
			}
			
			ts.commit();
		}catch(Exception e){
			String note = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
			HibSessionFactory.reConnect(note);
			if(ts!=null)
				ts.rollback();
			e.printStackTrace();
			result = false;
		}finally{
			HibSessionFactory.closeSession();
		}
		return result;		
	}
}
