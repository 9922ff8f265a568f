/*
 * Static helpers that turn loosely typed values and text into strings and numbers, with parsers
 * modelled on C's strto* family. Most parsers share one scheme: an optional int[1] offset gives
 * the start index and receives the index just past what was consumed, so repeated calls can walk
 * through one string; the one-argument forms pass a fresh offset of 0 and discard it. Leading
 * spaces, tabs and newlines are skipped, and input with no digits yields 0 instead of an
 * exception. The radix-taking strtoi differs: its offset reports how many characters were consumed
 * from its begin index. A small sleep helper sits alongside.
 */
package com.zalvalia.common;

public class CommBase {
	
	/**
	 * Maps null to an empty string; anything else becomes its toString() with leading and trailing
	 * whitespace trimmed.
	 */
	public static String CheckString(Object obj){
		if(obj==null){
			return "";
		}else{
			return obj.toString().trim();
		}	
	}
	
	/**
	 * Maps null to "0"; unlike CheckString, non-null values are not trimmed, so " 5" keeps its
	 * space.
	 */
	public static String CheckNum(Object obj){
		if(obj==null){
			return "0";
		}else{
			return obj.toString();
		}	
	}
	/*
	 * The same function map the C language function strol()
	 */	
	public static  long strtol(char[] str,int[] offset){		
		// Null or empty input returns 0 without touching offset.
		if(str == null || str.length <= 0)
			return 0;
		// An offset outside the array also returns 0 and leaves offset unchanged.
		if(offset!= null && (offset[0] < 0 || offset[0] >= str.length))
			return 0;
		int beginOF = 0;
		if(offset== null)
			beginOF = 0;
		else
			beginOF = offset[0];
		// Only space, tab and newline are skipped; a carriage return stops the scan and yields 0.
		while(beginOF < str.length && (str[beginOF]== ' ' || str[beginOF]== '\t' || str[beginOF] == '\n'))
			beginOF++;
		int count = 0;
		int endOF = beginOF;
		// A sign is accepted only as the first character and only when a digit follows, so "-x" or
		// a lone "+" consumes nothing. Example: "  -42abc" from offset 0 skips two blanks, takes
		// "-42" (count 3) and stops at 'a'.
		while(endOF < str.length && ((str[endOF] <= '9' && str[endOF] >= '0') || 
				(endOF == beginOF && (str[endOF] == '+' || str[endOF] == '-') && endOF + 1 < str.length && str[endOF + 1] <= '9' && str[endOF + 1] >= '0'))){
			count++;
			endOF++;
		}
		// The offset is written even when no digits were found, then pointing just past the
		// skipped whitespace; for "  -42abc" it becomes 5.
		if(offset!= null)
			offset[0]= endOF;
		if(count == 0)
			return 0;
		String strData = new String(str,beginOF, count);
		// The scan does not limit length, so Long.parseLong throws NumberFormatException when the
		// digit run exceeds the long range.
		return Long.parseLong(strData);
	}
	/**
	 * Mirrors the char[] form step for step, reading the String directly.
	 */
	public static  long strtol(String str,int[] offset){		
		if(str == null || str.length() <= 0)
			return 0;
		if(offset!= null && (offset[0] < 0 || offset[0] >= str.length()))
			return 0;
		int beginOF = 0;
		if(offset== null)
			beginOF = 0;
		else
			beginOF = offset[0];
		while(beginOF < str.length() && (str.charAt(beginOF)== ' ' || str.charAt(beginOF)== '\t' || str.charAt(beginOF) == '\n'))
			beginOF++;
		int count = 0;
		int endOF = beginOF;
		while(endOF < str.length() && ((str.charAt(endOF) <= '9' && str.charAt(endOF) >= '0') || 
				(endOF == beginOF && (str.charAt(endOF) == '+' || str.charAt(endOF) == '-') && endOF + 1 < str.length() && str.charAt(endOF + 1) <= '9' && str.charAt(endOF + 1) >= '0'))){
			count++;
			endOF++;
		}
		if(offset!= null)
			offset[0]= endOF;
		if(count == 0)
			return 0;
		String strData = str.substring(beginOF,beginOF + count);
		return Long.parseLong(strData);
	}
	public static  long strtol(char[] str){
		int[] offset = new int[1];
		return strtol(str,offset);
	}
	public static  long strtol(String str){
		int[] offset = new int[1];
		return strtol(str,offset);
	}
	
	
	/*
	 * The same function map the C language function strtoi()
	 */
	public static  int strtoi(char[] str,int[] offset){		
		if(str == null || str.length <= 0)
			return 0;
		if(offset!= null && (offset[0] < 0 || offset[0] >= str.length))
			return 0;
		int beginOF = 0;
		if(offset== null)
			beginOF = 0;
		else
			beginOF = offset[0];
		while(beginOF < str.length && (str[beginOF]== ' ' || str[beginOF]== '\t' || str[beginOF] == '\n'))
			beginOF++;
		int count = 0;
		int endOF = beginOF;
		while(endOF < str.length && ((str[endOF] <= '9' && str[endOF] >= '0') || 
				(endOF == beginOF && (str[endOF] == '+' || str[endOF] == '-') && endOF + 1 < str.length && str[endOF + 1] <= '9' && str[endOF + 1] >= '0'))){
			count++;
			endOF++;
		}
		if(offset!= null)
			offset[0]= endOF;
		if(count == 0)
			return 0;
		String strData = new String(str,beginOF, count);
		// Integer.parseInt throws NumberFormatException for a run outside the int range, such as
		// "3000000000".
		return Integer.parseInt(strData);
	}
	/*
	 * Parse an optionally signed integer in the given radix (2..16) starting at begin,
	 * stopping at the first character that is not a valid digit
	 */
	public static  int strtoi(String str,int begin,int systemNum,int[] offset){		
		int value = -1,count=0,tempValue = 0;
        boolean neg=false;
        char temp ;
        int k;
        // Here offset is output only: it is reset to 0 and then counts characters consumed from
        // begin, so it equals the absolute end position only when begin is 0.
        if(offset != null)
        	offset[0]=0;
        if((str == null) || (str.length()<=0))
			return 0;
		// A radix outside 2..16 or a begin outside the string returns 0 with offset 0.
		if((begin < 0) || (begin >= str.length()) || (systemNum < 2) || (systemNum > 16))
			return 0;
		while((begin < str.length()) && ((str.charAt(begin)== ' ') || (str.charAt(begin)== '\t') || (str.charAt(begin)== '\n')))
        {//ignore the white spaces before the staring character
			begin++;
            if(offset != null)
            	offset[0]++;
        }
        if(begin == str.length())
        {//the string only has is white spaces
            if(offset != null)
            	offset[0]=0;
            return 0;
        }
        if(str.charAt(begin)== '-')
        {//record the sign of the string
            neg=true;
            begin++;
            if(offset != null)
            	offset[0]++;
        }
		if(begin < str.length() && str.charAt(begin)== '+')
        {//record the sign of the string
            neg=false;
            begin++;
            if(offset != null)
            	offset[0]++;
        }
        // A sign at the very end leaves nothing to parse, so the consumed count is discarded.
        if(begin >= str.length())
        {
            if(offset != null)
            	offset[0]=0;
            return 0;
        }
        //count the leading characters that are valid digits in this radix
        for (k=begin;k<str.length();k++)
		{
			temp = str.charAt(k);	
			// For radix up to 10 a digit is a character from '0' whose value is below the radix;
			// above 10, 0-9 plus letters from A or a whose value (letter offset plus 10) is below
			// the radix, so radix 16 accepts A-F and a-f but not G.
			if (systemNum<=10)
			{
				if((temp-'0' < systemNum) && (temp-'0'>=0))
				{
	        		count++;
				}else{
					break;
				}
			}
			else{
				if(((temp-'0' < 10) && (temp-'0'>=0))||
				   ((temp-'A'+10 < systemNum) && (temp-'A'>=0))||
				   ((temp-'a'+10 < systemNum) && (temp-'a'>=0)))
				{
					count++;
				}else{
					break;
				}
			}	
		}
        // No digit at all, as in "-z" for radix 10, resets offset to 0 even though whitespace and
        // a sign were skipped.
        if(count <= 0)
        {
           if(offset != null)
        	   offset[0]=0;
           return 0;
        }
        else
        {
        	// Example: "  -1F" with begin 0 and radix 16 skips two blanks, records the sign
        	// (offset 3), counts two digits and sums 1*16 + 15 = 31; offset ends at 5 and -31 is
        	// returned.
        	value = 0;
			tempValue =0;
        	for(k=0;k<count;k++)
			{
        		temp = str.charAt(begin+k);	
				if(systemNum<=10)
				{
					tempValue=temp-'0';
					// Each digit is weighted by radix raised to its position from the right via
					// Math.pow; the compound assignment narrows the double sum to int, so a run
					// too large for int settles at Integer.MAX_VALUE instead of wrapping.
					value += tempValue*Math.pow(systemNum,(count-k-1));
				}else
				{
					if(temp-'0'>=0 && (temp-'0'<systemNum))
					{
						tempValue=temp-'0';
						value += tempValue*Math.pow(systemNum,(count-k-1));
					}else
					if(temp-'A'>=0 && (temp-'A'+10<systemNum))
					{
						tempValue=temp-'A' + 10;
						value += tempValue*Math.pow(systemNum,(count-k-1));
					}else
					{
						// Only lowercase letters reach this branch, since the counting loop
						// admitted nothing else.
						tempValue=temp-'a' + 10;
						value += tempValue*Math.pow(systemNum,(count-k-1));
					}
				}
        	}
        }
        if(offset != null)
        	offset[0] += count;
        if(neg)
        {
            value = 0 - value;
        }
		return value;
	}
	
	/**
	 * Base-10 parse of the whole array through the offset-based char[] form.
	 */
	public static  int strtoi(char[] str){
		int[] offset = new int[1];
		return strtoi(str,offset);
	}
	/**
	 * Radix 10 from index 0, going through the radix-aware parser rather than a String twin of the
	 * char[] form.
	 */
	public static  int strtoi(String str){
		int[] offset = new int[1];
		return strtoi(str,0,10,offset);
	}
	
	/*
	 * The same function map the C language function strtof()
	 */
	public static  double strtof(char[] str,int[] offset){		
		if(str == null || str.length <= 0)
			return 0;
		if(offset!= null && (offset[0] < 0 || offset[0] >= str.length))
			return 0;
		int beginOF = 0;
		if(offset== null)
			beginOF = 0;
		else
			beginOF = offset[0];
		while(beginOF < str.length && (str[beginOF]== ' ' || str[beginOF]== '\t' || str[beginOF] == '\n'))
			beginOF++;
		int count = 0;
		int endOF = beginOF;
		// The first pass greedily takes any run of digits, '.', signs and E or e, which may be
		// longer than a valid number; words such as NaN or Infinity are never collected, so they
		// yield 0.
		while(endOF < str.length && ((str[endOF] <= '9' && str[endOF] >= '0') || str[endOF] == '.' ||
				str[endOF] == '+' || str[endOF] == '-' || str[endOF]== 'E' || str[endOF]== 'e')){
			count++;
			endOF++;
		}
		// The run is then shortened one character at a time, moving endOF with it, until
		// Double.parseDouble accepts it. Example: "3.5e+x" collects "3.5e+", rejects "3.5e+" and
		// "3.5e", and settles on "3.5" with offset 3.
		for(;count > 0;count--,endOF--){
			try{
				Double.parseDouble(new String(str,beginOF, count));
				break;
			}catch(NumberFormatException e){
			}
		}
		if(offset!= null)
			offset[0]= endOF;
		// If no prefix parses, count is 0 and the offset was set to the first non-blank character.
		if(count == 0)
			return 0;
		String strData = new String(str,beginOF, count);
		return Double.parseDouble(strData);
	}
	public static  double strtof(String str,int[] offset){		
		if(str == null || str.length() <= 0)
			return 0;
		if(offset!= null && (offset[0] < 0 || offset[0] >= str.length()))
			return 0;
		int beginOF = 0;
		if(offset== null)
			beginOF = 0;
		else
			beginOF = offset[0];
		while(beginOF < str.length() && (str.charAt(beginOF)== ' ' || str.charAt(beginOF)== '\t' || str.charAt(beginOF) == '\n'))
			beginOF++;
		int count = 0;
		int endOF = beginOF;
		while(endOF < str.length() && ((str.charAt(endOF) <= '9' && str.charAt(endOF) >= '0') || str.charAt(endOF) == '.' ||
				str.charAt(endOF) == '+' || str.charAt(endOF) == '-' || str.charAt(endOF)== 'E' || str.charAt(endOF)== 'e')){
			count++;
			endOF++;
		}
		for(;count > 0;count--,endOF--){
			try{
				Double.parseDouble(str.substring(beginOF,beginOF + count));
				break;
			}catch(NumberFormatException e){
			}
		}
		if(offset!= null)
			offset[0]= endOF;
		if(count == 0)
			return 0;
		String strData = str.substring(beginOF,beginOF + count);
		return Double.parseDouble(strData);
	}
	public static  double strtof(char[] str){
		int[] offset = new int[1];
		return strtof(str,offset);
	}
	public static  double strtof(String str){
		int[] offset = new int[1];
		return strtof(str,offset);
	}
		
	/**
	 * Sleeps for msec milliseconds; on interruption it prints the trace and sets the thread's
	 * interrupt flag again so callers can still detect it. A negative msec makes Thread.sleep
	 * throw IllegalArgumentException, which is not caught.
	 */
	public static void wait(int msec)
	{
	      try { 
	           Thread.sleep(msec); 
	   	    } 
	   		catch (InterruptedException e){  
	           e.printStackTrace(System.err);  
	           Thread.currentThread().interrupt();
	   		}   
	}
	
}
