]HIS@WVLJK@KFJALKBpqc/HDURLAQMM@LBMQ/,UWJU@WQL@V/,,UWJU@WQ\KDH@ALCCLFPIQ\SDIP@
/,,UWJU@WQ\KDH@HD]q\U@VSDIP@
/,,UWJU@WQ\KDH@HJS@VSDIP@
/,,UWJU@WQ\KDH@FJHGJSDIP@
/,,UWJU@WQ\KDH@VHDWQSDIP@
/,,UWJU@WQ\KDH@W@HLKAlKQ@WSDISDIP@
/,
UWJU@WQL@V/,BWJPUKDH@GJDWA/,,@I@			
@I@/,,@I@			
@I@/,,@I@			
@I@/,,@I@			
@I@/,,@I@			
@I@/,,@I@			
@I@/,,@I@			
@I@/,,@I@			
@I@/,
BWJPU/
HDU/